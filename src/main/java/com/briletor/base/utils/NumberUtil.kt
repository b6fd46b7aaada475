package com.briletor.base.utils

object NumberUtil {

    /**
     * True when min <= value < max.
     */
    @JvmStatic
    fun isBetween(value: Long, max: Long, min: Long): Boolean = value in min until max

    /**
     * Scales w x h to the largest size that fits maxW x maxH with the same aspect ratio.
     */
    @JvmStatic
    fun adjustToRectInSide(maxW: Float, maxH: Float, w: Float, h: Float): Pair<Float, Float> {
        val scale = minOf(maxW / w, maxH / h)
        return Pair(w * scale, h * scale)
    }

    /**
     * adjustToRectInSide in whole pixels (rounded).
     */
    @JvmStatic
    fun adjustToRectInSide(maxW: Int, maxH: Int, w: Int, h: Int): Pair<Int, Int> =
        adjustToRectInSide(maxW.toFloat(), maxH.toFloat(), w.toFloat(), h.toFloat()).let {
            Pair(Math.round(it.first), Math.round(it.second))
        }
}
