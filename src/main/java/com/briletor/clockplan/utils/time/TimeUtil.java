/*
 * Converts millisecond values to text, and text back to dates, for durations, clock times,
 * calendar fields and month lengths. The millsToTime overloads all build a fresh SimpleDateFormat
 * per call and return the raw millisecond number as text when the pattern is rejected, so callers
 * always get a string back. formatNiceTime builds on the four-argument millsToTime and app string
 * resources to produce a short relative label for a timestamp.
 */
package com.briletor.clockplan.utils.time;

import com.briletor.base.utils.ViewExtKt;
import com.briletor.clockplan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    public static final long SECOND_MILLS = 1000;
    public static final long MINUTE_MILLS = 60 * SECOND_MILLS;
    public static final long HOUR_MILLS = 60 * MINUTE_MILLS;
    public static final long DAY_MILLS = 24 * HOUR_MILLS;
    public static final long WEEK_MILLS = 7 * DAY_MILLS;
    /**
     * The multiplication stays in long arithmetic and counts every year as 365 days, ignoring leap
     * days.
     */
    public static final long _100_YEARS_MILLS = 100L * 365 * DAY_MILLS;

    public static final long HOUR_SECONDS = 60 * 60;
    public static final long MINUTE_SECONDS = 60;

    /**
     * Splits into whole minutes and leftover seconds without zero padding, so 125000 ms gives 125
     * s, then 2 minutes and 5 seconds, printed as "2:5".
     */
    public static String millToTimes(long mills) {
        long min = mills / 1000 / 60;
        long sec = mills / 1000 % 60;
        return String.format("%s:%s", min, sec);
    }

    public static String millToDaysAndSecond(long mills) {

        // Each unit is taken modulo the next larger one, so 90061000 ms gives 1 day, 1 hour, 1
        // minute and 1 second; the leading zero units are dropped by the branches below.
        long day = (int) (mills / DAY_MILLS);
        long hour = (int) (mills / HOUR_MILLS % 24);
        long min = (int) (mills / MINUTE_MILLS % 60);
        long sec = (int) (mills / SECOND_MILLS % 60);
        if (day > 0L) {
            return String.format("%s天%s时%s分%s秒", day, hour, min, sec);
        } else if (hour > 0L) {
            return String.format("%s时%s分%s秒", hour, min, sec);
        } else if (min > 0L) {
            return String.format("%s分%s秒", min, sec);
        } else {
            return String.format("%s秒", sec);
        }
    }

    public static int millToDays(long mills) {
        // Integer division truncates toward zero, so anything under 86400000 ms counts as 0 days.
        int day = (int) (mills / DAY_MILLS);
        return day;
    }

    public static String millsToTime(long mills, String format, Locale locale) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
            // Pins a GMT zone, so the output does not shift with the device zone when the value is
            // a duration rather than a moment.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00.0"));
            return simpleDateFormat.format(mills);
        } catch (IllegalArgumentException | NullPointerException e) {
            return String.valueOf(mills);
        }
    }

    public static String millsToTime(long mills, String format, TimeZone timeZone) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
            // A null zone keeps the formatter on the device default zone.
            if (timeZone != null) {
                simpleDateFormat.setTimeZone(timeZone);
            }
            return simpleDateFormat.format(mills);
        } catch (IllegalArgumentException | NullPointerException e) {
            return String.valueOf(mills);
        }
    }

    public static String millsToTime(long mills, String format, Locale locale, TimeZone timeZone) {
        try {
            // A null locale falls back to the device default instead of failing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale == null ? Locale.getDefault() : locale);
            if (timeZone != null) {
                simpleDateFormat.setTimeZone(timeZone);
            }
            return simpleDateFormat.format(mills);
        } catch (IllegalArgumentException | NullPointerException e) {
            return String.valueOf(mills);
        }
    }

    public static String millsToTime(long mills) {
        try {
            // No zone is set here, so minutes and seconds follow the device default zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
            return simpleDateFormat.format(mills);
        } catch (IllegalArgumentException | NullPointerException e) {
            return String.valueOf(mills);
        }
    }

    public static String millsToTime(long mills, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
            return simpleDateFormat.format(mills);
        } catch (IllegalArgumentException | NullPointerException e) {
            return String.valueOf(mills);
        }
    }

    public static String secToYear(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        // The input is read as epoch milliseconds and the year follows the device default zone.
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    public static int weekIndexOf(long mills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        // Calendar numbers the days from 1 for Sunday to 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Date timeToSec(String str, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
            // Any parse failure, including a null string or pattern, is caught below and turns
            // into a null result.
            return formatter.parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getMonthMaxDays(long mills) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(mills);
        // Gives the number of days in the month that contains the timestamp.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static int getMonthMaxDays(int year, int month) {
        try {
            Calendar lastDate = Calendar.getInstance();
            // The month is 1-based here, so month 2 becomes Calendar index 1; setting day 1 keeps
            // a day-of-month rollover from moving the calendar into another month.
            lastDate.set(year, month - 1, 1);
            return lastDate.getActualMaximum(Calendar.DATE);
        } catch (Exception e) {
            // fall back to a default month length
        }
        // Reached only when the calendar throws.
        return 30;
    }

    /**
     * 简约时间格式
     */
    public static String formatNiceTime(long mills1, long mills2) {
        // Ordering the two values makes the result independent of argument order.
        long mMin = Math.min(mills1, mills2);
        long mMax = Math.max(mills1, mills2);
        if (mMax - mMin > HOUR_MILLS) {
            // A gap over one hour is shown as whole minutes, for example 5400000 ms gives 90.
            long mMinute = (mMax - mMin) / MINUTE_MILLS;
            return ViewExtKt.getGlobalString(R.string.nice_time_format_minute, mMinute);
        } else {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            calendar.set(year, month, day, 0, 0, 0);
            long daySs = calendar.getTimeInMillis();
            // Subtracting one day from today's midnight gives yesterday's midnight, the lower
            // bound of the yesterday branch.
            long dayLastSs = daySs - DAY_MILLS;
            calendar.set(year, month, 0, 0, 0, 0);
            calendar.getTimeInMillis();
            // Midnight on 1 January of the current year.
            calendar.set(year, 0, 1, 0, 0, 0);
            long yearSs = calendar.getTimeInMillis();
            // The checks run from the newest boundary to the oldest, so a time after today's
            // midnight is labeled today before the yesterday and this-year checks are reached.
            if (mMax > daySs) {
                return ViewExtKt.getGlobalString(R.string.nice_time_format_today, TimeUtil.millsToTime(mMax, "HH:mm", Locale.getDefault(), TimeZone.getDefault()));
            } else if (mMax > dayLastSs) {
                return ViewExtKt.getGlobalString(R.string.nice_time_format_yestoday, TimeUtil.millsToTime(mMax, "HH:mm", Locale.getDefault(), TimeZone.getDefault()));
            } else if (mMax > yearSs) {
                return TimeUtil.millsToTime(mMax, ViewExtKt.getGlobalString(R.string.nice_time_format_month), Locale.getDefault(), TimeZone.getDefault());
            } else {
                return TimeUtil.millsToTime(mMax, ViewExtKt.getGlobalString(R.string.nice_time_format_year), Locale.getDefault(), TimeZone.getDefault());
            }
        }
    }
}
