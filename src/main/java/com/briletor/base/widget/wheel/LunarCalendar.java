package com.briletor.base.widget.wheel;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Solar to lunar conversion through the platform's Chinese calendar, and the Chinese names of lunar
 * days, months and years.
 */
public class LunarCalendar {

    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    /**
     * Gregorian ChineseCalendar EXTENDED_YEAR minus this gives the Gregorian number of the lunar year.
     */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * @param month 1..12
     * @return {lunarYear, lunarMonth (1..12), lunarDay, 1 when the month is a leap month else 0}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        Calendar solar = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        solar.clear();
        solar.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar lunar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+8"));
        lunar.setTimeInMillis(solar.getTimeInMillis());
        return new int[]{
                lunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
                lunar.get(ChineseCalendar.MONTH) + 1,
                lunar.get(ChineseCalendar.DAY_OF_MONTH),
                lunar.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /**
     * 初一 .. 初十, 十一 .. 二十, 廿一 .. 廿九, 三十.
     */
    public static String getChinaDate(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_TENS[day / 10] + NUMBERS[(day - 1) % 10];
    }

    /**
     * 正月 .. 腊月 for 1..12.
     */
    public static String getChinaMonth(int month) {
        return MONTHS[month - 1] + "月";
    }

    /**
     * The stem-branch name of a year, e.g. 2024 gives 甲辰年.
     */
    public static String getStemBranchYear(int year) {
        int n = year - 4;
        return "" + STEMS.charAt(((n % 10) + 10) % 10) + BRANCHES.charAt(((n % 12) + 12) % 12) + "年";
    }
}
