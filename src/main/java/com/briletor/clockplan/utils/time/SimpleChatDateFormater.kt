/*
 * Turns a message timestamp into relative chat-style text by comparing it with the current time
 * and with day, yesterday and year boundaries. Those boundaries are computed once, when the object
 * is built, and are not refreshed afterwards.
 */
package com.briletor.clockplan.utils.time

import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R

import java.util.Calendar

class SimpleChatDateFormater : DateFormatBehavior {
    private var thisMothBegin: Long = 0
    private var thisYearBegin: Long = 0
    private var thisDayBegin: Long = 0
    private var yestodayBegin: Long = 0

    /**
     * Moves the calendar back to today's midnight, then to the 1st of this month, then to January
     * 1st, recording each instant.
     */
    init {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar[year, month, day, 0, 0] = 0
        thisDayBegin = calendar.timeInMillis
        yestodayBegin = thisDayBegin - 24 * 60 * 60 * 1000
        calendar[year, month, 1, 0, 0] = 0
        thisMothBegin = calendar.timeInMillis
        calendar[year, 0, 1, 0, 0] = 0
        thisYearBegin = calendar.timeInMillis
    }

    override fun formatDate(time: Long): String {
        val last: Long = System.currentTimeMillis() - time

        return when {
            // Anything under an hour old lands here, including future times where last is
            // negative.
            last < 60 * 60 * 1000 -> {
                var minute: Int? = (last / (60 * 1000.toLong())).toInt()

                // Below one whole minute (or a negative value) the count is dropped, so the "just
                // now" text is used instead of "0".
                if (minute ?: 0 <= 0) minute = null

                minute?.let {
                    getGlobalString(R.string.main_message_time_second_formater, it.toString())
                } ?: getGlobalString(R.string.main_message_time_justnow)
            }
            // Only reached when the time is at least an hour old. Whole hours are truncated, so
            // 3.5 hours gives "3".
            time > thisDayBegin -> getGlobalString(
                R.string.main_message_time_hour_formater, (last / (60 * 60 * 1000.toLong())).toInt()
                    .toString()
            )
            time > yestodayBegin -> TimeUtil.millsToTime(
                time, getGlobalString(R.string.main_message_time_lastday_formater)
            )
            // Covers the seven days before today's midnight. The day count is truncated elapsed
            // time, so 2.9 days ago shows "2".
            time > thisDayBegin - 7 * 24 * 60 * 60 * 1000 -> getGlobalString(
                R.string.main_message_time_days_formater,
                (last / (24 * 60 * 60 * 1000.toLong())).toInt().toString()
            )
            time > thisYearBegin -> TimeUtil.millsToTime(
                time, getGlobalString(R.string.main_message_time_month_formater)
            )
            else -> TimeUtil.millsToTime(time, getGlobalString(R.string.main_message_time_year_formater))
        }
    }
}
