/*
 * Computes the axis-aligned bounds of the 2D points stored as interleaved x,y floats in the
 * inherited buffer.
 */
package unnamed

import android.graphics.RectF

abstract class PointBufferReader : PointBufferSource() {
    final override val componentCount: Int = 2

    /**
     * Reads from the current position to the limit, then rewinds the buffer to zero. For points
     * (1,5) and (3,2) the result is left 1, top 5, right 3, bottom 2. With no points, left stays
     * above right.
     */
    fun fillBounds(rect: RectF) {
        var left = Float.MAX_VALUE
        var bottom = Float.MAX_VALUE // bottom is a lower number than top!!!
        var top = -Float.MAX_VALUE
        var right = -Float.MAX_VALUE

        buffer.let {
            var index = 0
            while (it.hasRemaining()) {
                val value = it.get()
                if (index % 2 == 0) {
                    left = minOf(left, value).also { right = maxOf(right, value) }
                } else {
                    top = maxOf(top, value).also { bottom = minOf(bottom, value) }
                }
                index++
            }
            it.rewind()
        }

        rect.set(left, top, right, bottom)
    }
}
