/*
 * Decides whether a function descriptor of a class is included. Two singleton implementations are
 * given: one includes everything, and one excludes functions whose annotations match
 * ExcludedAnnotation.fqName().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.oO00OooO

interface MethodFilter {

    fun isIncluded(
            classDescriptor: ClassDescriptor,
            functionDescriptor: oO00OooO
    ): Boolean

    object AlwaysIncludeFilter : MethodFilter {
        override fun isIncluded(
                classDescriptor: ClassDescriptor,
                functionDescriptor: oO00OooO
        ): Boolean {
            // The arguments are ignored, so every function passes this filter.
            return true
        }
    }

    object AnnotationExcludeFilter : MethodFilter {
        override fun isIncluded(
                classDescriptor: ClassDescriptor,
                functionDescriptor: oO00OooO
        ): Boolean {
            // The result is the negation of ooO0Oo0O applied to the function's annotations with
            // ExcludedAnnotation.fqName(); the class descriptor is not used.
            return !functionDescriptor.annotations.ooO0Oo0O(ExcludedAnnotation.fqName())
        }
    }
}
