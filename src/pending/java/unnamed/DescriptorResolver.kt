/*
 * Declares lookups over ClassDescriptor values: a collection of descriptors for an o00ooO0 key, a
 * Boolean check for an oOO0O00o name under that key, and a class lookup by oo0Oo00o that may
 * return null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.o00ooO0
import kotlin.reflect.jvm.internal.impl.name.oOO0O00o
import kotlin.reflect.jvm.internal.impl.name.oo0Oo00o

public interface DescriptorResolver {

    public fun getFunctions(fqName: o00ooO0): Collection<ClassDescriptor>

    public fun hasFunction(fqName: o00ooO0, name: oOO0O00o): Boolean

    public fun findClass(classId: oo0Oo00o): ClassDescriptor?
}
