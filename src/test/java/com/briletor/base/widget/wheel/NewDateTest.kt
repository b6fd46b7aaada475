/*
 * Checks the day and full texts of NewDate for solar and lunar dates, and
 * LunarCalendar.solarToLunar results. BaseUtils gets the Robolectric application before each test.
 */
package com.briletor.base.widget.wheel

import android.app.Application
import com.briletor.base.BaseUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/** The dates DialogChooseTiming and the plan screens build and show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewDateTest {

    @Before
    fun setUp() {
        BaseUtils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds local-time millis. The month is 1-based here and shifted to Calendar's 0-based month,
     * and clear() leaves seconds and milliseconds at zero.
     */
    private fun millis(year: Int, month: Int, day: Int, hour: Int, minute: Int) =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.timeInMillis

    @Test
    fun solarDateTexts() {
        // Only the last flag differs from the lunar date built below, and that one yields lunar
        // text.
        val date = NewDate.autoCreateYearDate(millis(2024, 5, 3, 9, 5), true, true, false, false)
        assertEquals("2024年5月3日", date.getCompleteDayText())
        assertEquals("2024年5月3日 9时5分0秒", date.getCompleteText())
        // month.index keeps the 1-based month, 5 for May.
        assertEquals(5, date.month.index)
    }

    @Test
    fun lunarConversionAndText() {
        // The fourth element is 0 here and 1 for the leap-month date below.
        assertArrayEquals(intArrayOf(2024, 1, 1, 0), LunarCalendar.solarToLunar(2024, 2, 10))
        // 2023 has a leap second month, starting on 22 March.
        assertArrayEquals(intArrayOf(2023, 2, 1, 1), LunarCalendar.solarToLunar(2023, 3, 22))
        val lunar = NewDate.autoCreateYearDate(millis(2024, 2, 10, 12, 0), true, true, false, true)
        assertEquals("甲辰年正月初一", lunar.getCompleteDayText())
    }
}
