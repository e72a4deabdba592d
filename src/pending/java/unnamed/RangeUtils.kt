/*
 * Holds Int range helpers and Int and Long min and max helpers, exposed as static methods for
 * Java.
 */
package unnamed

internal object RangeUtils : BaseRangeUtils() {

    @JvmStatic
    fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
        // Throws rather than guess when the bounds are reversed; otherwise coerceIn(12, 0, 10)
        // returns 10.
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (value < minimumValue) return minimumValue
        if (value > maximumValue) return maximumValue
        return value
    }

    @JvmStatic
    fun downTo(from: Int, to: Int): IntProgression {
        // Counts down by one, so from below to gives an empty progression.
        return IntProgression.fromClosedRange(from, to, -1)
    }

    @JvmStatic
    fun until(from: Int, to: Int): IntRange {
        // Guards to - 1 against overflow: an end of Int.MIN_VALUE yields an empty range. until(0,
        // 3) is 0..2.
        return if (to <= Int.MIN_VALUE) IntRange.EMPTY else from..to - 1
    }

    @JvmStatic
    fun minInt(a: Int, b: Int): Int {
        return if (a > b) b else a
    }

    @JvmStatic
    fun minLong(a: Long, b: Long): Long {
        return if (a > b) b else a
    }

    @JvmStatic
    fun maxInt(a: Int, b: Int): Int {
        return if (a < b) b else a
    }

    @JvmStatic
    fun maxLong(a: Long, b: Long): Long {
        return if (a < b) b else a
    }

}
