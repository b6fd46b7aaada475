package com.briletor.base.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NumberUtilTest {

    /** PlanScheduleBean shows "HH:mm" only for times within today: [midnight, next midnight). */
    @Test
    fun isBetweenTakesTheLowerBoundAndNotTheUpper() {
        val start = 1_700_000_000_000L
        val end = start + 86_400_000L
        assertTrue(NumberUtil.isBetween(start, end, start))
        assertTrue(NumberUtil.isBetween(end - 1, end, start))
        assertFalse(NumberUtil.isBetween(end, end, start))
        assertFalse(NumberUtil.isBetween(start - 1, end, start))
    }

    /** BitmapExt downsamples large pictures to fit 1920 x 1920 with the same aspect ratio. */
    @Test
    fun adjustToRectInSideKeepsTheAspectRatio() {
        assertEquals(Pair(1920f, 1440f), NumberUtil.adjustToRectInSide(1920f, 1920f, 4000f, 3000f))
        assertEquals(Pair(540, 1080), NumberUtil.adjustToRectInSide(1080, 1080, 1000, 2000))
    }
}
