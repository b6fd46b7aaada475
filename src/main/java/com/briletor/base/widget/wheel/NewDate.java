/*
 * Represents one moment as epoch milliseconds plus solar and lunar year, month, day, hour, minute
 * and second components, each an IWheelEntity that renders its own text. autoCreateYearDate builds
 * an instance: it splits the millis with Calendar, converts the date with
 * LunarCalendar.solarToLunar, and fills only the parts its flags ask for. getCompleteText joins
 * the lunar or solar parts according to the lunar flag, while getCompleteTextByFormater formats
 * the raw millis instead. Instances cross Parcel boundaries, so the write order and the read order
 * must stay aligned.
 */
package com.briletor.base.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.briletor.base.BaseUtils;
import com.briletor.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class NewDate implements Parcelable {

    private NewDateYear year;
    private NewDateMonth month;
    private NewDateDay day;
    private NewDateYear lunarYear;
    private NewDateMonth lunarMonth;
    private NewDateDay lunarDay;
    private NewDateHour hour;
    private NewDateMinute minute;
    private NewDateSecond second;
    private NewDateHour lunarHour;
    private NewDateMinute lunarMinute;
    private NewDateSecond lunarSecond;
    /**
     * Epoch milliseconds; of the text methods, only getCompleteTextByFormater reads this value.
     */
    private long mills;
    /**
     * Selects which component set getCompleteText joins: the lunar parts when true, the solar
     * parts otherwise.
     */
    private boolean lunar = false;
    /**
     * When true, getCompleteText returns the localized "all" string and ignores every component.
     */
    private boolean isAll = false;

    /**
     * Sets only the timestamp and the flags; the components stay null until the factory assigns
     * them through the setters.
     */
    private NewDate(long mills, boolean isAll, boolean lunar) {
        this.mills = mills;
        this.isAll = isAll;
        this.lunar = lunar;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public NewDateYear getYear() {
        return year;
    }

    public void setYear(NewDateYear year) {
        this.year = year;
    }

    public void setLunarDay(NewDateDay lunarDay) {
        this.lunarDay = lunarDay;
    }

    public void setLunarMonth(NewDateMonth lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setLunarYear(NewDateYear lunarYear) {
        this.lunarYear = lunarYear;
    }

    public NewDateDay getLunarDay() {
        return lunarDay;
    }

    public NewDateMonth getLunarMonth() {
        return lunarMonth;
    }

    public NewDateYear getLunarYear() {
        return lunarYear;
    }

    public NewDateMonth getMonth() {
        return month;
    }

    public void setMonth(NewDateMonth month) {
        this.month = month;
    }

    public NewDateDay getDay() {
        return day;
    }

    public void setDay(NewDateDay day) {
        this.day = day;
    }

    public NewDateHour getHour() {
        return hour;
    }

    public void setHour(NewDateHour hour) {
        this.hour = hour;
    }

    public NewDateMinute getMinute() {
        return minute;
    }

    public void setMinute(NewDateMinute minute) {
        this.minute = minute;
    }

    public NewDateSecond getSecond() {
        return second;
    }

    public void setSecond(NewDateSecond second) {
        this.second = second;
    }

    public NewDateHour getLunarHour() {
        return lunarHour;
    }

    public void setLunarHour(NewDateHour lunarHour) {
        this.lunarHour = lunarHour;
    }

    public NewDateMinute getLunarMinute() {
        return lunarMinute;
    }

    public void setLunarMinute(NewDateMinute lunarMinute) {
        this.lunarMinute = lunarMinute;
    }

    public NewDateSecond getLunarSecond() {
        return lunarSecond;
    }

    public void setLunarSecond(NewDateSecond lunarSecond) {
        this.lunarSecond = lunarSecond;
    }

    public long getMills() {
        return mills;
    }

    /**
     * Only the timestamp changes and the components are not recomputed, so
     * getCompleteTextByFormater and getCompleteText may then describe different moments.
     */
    public void setMills(long mills) {
        this.mills = mills;
    }

    public boolean isLunar() {
        return lunar;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the twelve components, then the
     * millis, then lunar and isAll as 1 or 0 ints. Reordering either side corrupts every field
     * that follows.
     */
    protected NewDate(Parcel in) {
        year = in.readParcelable(NewDateYear.class.getClassLoader());
        month = in.readParcelable(NewDateMonth.class.getClassLoader());
        day = in.readParcelable(NewDateDay.class.getClassLoader());
        lunarYear = in.readParcelable(NewDateYear.class.getClassLoader());
        lunarMonth = in.readParcelable(NewDateMonth.class.getClassLoader());
        lunarDay = in.readParcelable(NewDateDay.class.getClassLoader());
        hour = in.readParcelable(NewDateHour.class.getClassLoader());
        minute = in.readParcelable(NewDateMinute.class.getClassLoader());
        second = in.readParcelable(NewDateSecond.class.getClassLoader());
        lunarHour = in.readParcelable(NewDateHour.class.getClassLoader());
        lunarMinute = in.readParcelable(NewDateMinute.class.getClassLoader());
        lunarSecond = in.readParcelable(NewDateSecond.class.getClassLoader());
        mills = in.readLong();
        lunar = in.readInt() == 1;
        isAll = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records a null component as null, so dates built without month, day or
        // time flags round-trip with those parts still null.
        parcel.writeParcelable(year, i);
        parcel.writeParcelable(month, i);
        parcel.writeParcelable(day, i);
        parcel.writeParcelable(lunarYear, i);
        parcel.writeParcelable(lunarMonth, i);
        parcel.writeParcelable(lunarDay, i);
        parcel.writeParcelable(hour, i);
        parcel.writeParcelable(minute, i);
        parcel.writeParcelable(second, i);
        parcel.writeParcelable(lunarHour, i);
        parcel.writeParcelable(lunarMinute, i);
        parcel.writeParcelable(lunarSecond, i);
        parcel.writeLong(mills);
        parcel.writeInt(lunar ? 1 : 0);
        parcel.writeInt(isAll ? 1 : 0);

    }

    public static final Creator<NewDate> CREATOR = new Creator<NewDate>() {
        @Override
        public NewDate createFromParcel(Parcel in) {
            return new NewDate(in);
        }

        @Override
        public NewDate[] newArray(int size) {
            return new NewDate[size];
        }
    };

    /**
     * Shorthand for a solar date with month, day and time filled in and the "all" flag off.
     */
    public static NewDate autoCreateYearDate(long mills) {
        return autoCreateYearDate(mills, true, true, false, false);
    }

    /**
     * Always fills the time parts; only the month, day, all and lunar choices are passed through.
     */
    public static NewDate autoCreateYearDate(long mills, boolean monthFlag, boolean dayFlag, boolean allFlag, boolean lunar) {
        return autoCreateYearDate(mills, monthFlag, dayFlag, true, allFlag, lunar);
    }

    public static NewDate autoCreateYearDate(long mills, boolean monthFlag, boolean dayFlag, boolean timeFlag, boolean allFlag, boolean isLunar) {
        // Uses the device's default time zone and locale, so the same millis can yield different
        // components on another device.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);

        int sYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a raw value of 2 becomes month 3 here.
        int sMonth = calendar.get(Calendar.MONTH) + 1;
        int sDay = calendar.get(Calendar.DAY_OF_MONTH);
        int sHour = calendar.get(Calendar.HOUR_OF_DAY);
        int sMinute = calendar.get(Calendar.MINUTE);
        int sSecond = calendar.get(Calendar.SECOND);

        // The result is used only when it has exactly four entries: the lunar year, month and day,
        // followed by a flag compared with 1. Otherwise every lunar field stays null.
        int[] solar2lunar = LunarCalendar.solarToLunar(sYear, sMonth, sDay);

        NewDate newDate = new NewDate(mills, allFlag, isLunar);

        // The year is always set. allFlag goes both to the year and to the NewDate itself, while
        // the months and days below always get false for that flag.
        NewDateYear newDateYear = new NewDateYear(false, allFlag, sYear);
        newDate.setYear(newDateYear);

        if (solar2lunar != null && solar2lunar.length == 4) {
            NewDateYear newLunarDateYear = new NewDateYear(true, allFlag, solar2lunar[0]);
            newDate.setLunarYear(newLunarDateYear);
        }

        if (monthFlag) {
            NewDateMonth newDateMonth = new NewDateMonth(false, false, false, sMonth);
            newDate.setMonth(newDateMonth);

            if (solar2lunar != null && solar2lunar.length == 4) {
                // Entry 3 of the array, compared with 1, becomes the month's second constructor
                // flag.
                NewDateMonth newLunarDateMonth = new NewDateMonth(true, solar2lunar[3] == 1, false, solar2lunar[1]);
                newDate.setLunarMonth(newLunarDateMonth);
            }

        }

        if (dayFlag) {
            NewDateDay newDateDay = new NewDateDay(false, false, sDay);
            newDate.setDay(newDateDay);

            if (solar2lunar != null && solar2lunar.length == 4) {
                NewDateDay newLunarDateDay = new NewDateDay(true, false, solar2lunar[2]);
                newDate.setLunarDay(newLunarDateDay);
            }
        }

        if(timeFlag) {
            NewDateHour newDateHour = new NewDateHour(false, false, sHour);
            newDate.setHour(newDateHour);

            if (solar2lunar != null && solar2lunar.length == 4) {
                // Only the date is converted, so the lunar hour, minute and second reuse the solar
                // clock values.
                NewDateHour newLunarDateHour = new NewDateHour(true, false, sHour);
                newDate.setLunarHour(newLunarDateHour);
            }

            NewDateMinute newDateMinute = new NewDateMinute(false, false, sMinute);
            newDate.setMinute(newDateMinute);

            if (solar2lunar != null && solar2lunar.length == 4) {
                NewDateMinute newLunarDateMinute = new NewDateMinute(true, false, sMinute);
                newDate.setLunarMinute(newLunarDateMinute);
            }

            NewDateSecond newDateSecond = new NewDateSecond(false, false, sSecond);
            newDate.setSecond(newDateSecond);

            if (solar2lunar != null && solar2lunar.length == 4) {
                NewDateSecond newLunarDateSecond = new NewDateSecond(true, false, sSecond);
                newDate.setLunarSecond(newLunarDateSecond);
            }
        }

        return newDate;
    }

    public String completeText;
    public String completeDayText;

    public void setCompleteText(String completeText) {
        this.completeText = completeText;
    }

    /**
     * Formats the stored millis in the default locale and time zone. An invalid pattern
     * (IllegalArgumentException) or a null pattern (NullPointerException) falls back to the plain
     * number of milliseconds as a decimal string.
     */
    public String getCompleteTextByFormater(String formater) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(formater, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            String result = dateFormat.format(mills);
            return result;
        } catch (IllegalArgumentException e) {
            return String.valueOf(mills);
        } catch (NullPointerException e) {
            return String.valueOf(mills);
        }
    }

    /**
     * Joins the chosen set's wheel texts with no separator between the date parts; when allFlag is
     * true, a single space and the time parts follow. Null parts are skipped, but the space is
     * added even when every time part is null, so a date built without time ends in a space.
     */
    public String getCompleteText(boolean allFlag) {
        if(isAll())
            return BaseUtils.getContext().getString(R.string.all);

        String title = "";
        // Example: a lunar date with year, month and day set and allFlag false yields those three
        // texts back to back. If no lunar conversion succeeded, the result is an empty string, or
        // a single space when allFlag is true.
        if (isLunar()) {
            if (lunarYear != null)
                title += lunarYear.getWheelText();
            if (lunarMonth != null)
                title += lunarMonth.getWheelText();
            if (lunarDay != null)
                title += lunarDay.getWheelText();
            if(allFlag) {
                title += " ";
                if(lunarHour != null)
                    title += lunarHour.getWheelText();
                if(lunarMinute != null)
                    title += lunarMinute.getWheelText();
                if(lunarSecond != null)
                    title += lunarSecond.getWheelText();
            }
        } else {
            if (year != null)
                title += year.getWheelText();
            if (month != null)
                title += month.getWheelText();
            if (day != null)
                title += day.getWheelText();
            if(allFlag) {
                title += " ";
                if(hour != null)
                    title += hour.getWheelText();
                if(minute != null)
                    title += minute.getWheelText();
                if(second != null)
                    title += second.getWheelText();
            }
        }
        return title;
    }

    /**
     * Full text including the time parts; getCompleteDayText below gives the same text without
     * them.
     */
    public String getCompleteText() {
        return getCompleteText(true);
    }

    public String getCompleteDayText() {
        return getCompleteText(false);
    }

    public void setCompleteDayText(String completeDayText) {
        this.completeDayText = completeDayText;
    }
}
