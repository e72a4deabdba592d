/*
 * Null-safe equality: two nulls are equal, otherwise a's equals decides.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 对象工具类
 */
public final class ObjectUtils {

    public static boolean isEqual(@Nullable Object a, @Nullable Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
