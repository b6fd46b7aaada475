/*
 * Wheel entry for one month with lunar, leap and all flags, carried through a Parcel and labelled
 * by getWheelText, which hands lunar months to LunarCalendar.getChinaMonth and shows solar ones as
 * a number.
 */
package com.briletor.base.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One month on the wheel: index runs 1..12; a lunar month may be a leap month ("闰").
 */
public class NewDateMonth implements IWheelEntity, Parcelable {

    public boolean isLunar;
    public boolean isAll;
    /**
     * The label reads this only when isLunar is true and isAll is false; a solar month ignores it.
     */
    public boolean isLeap;
    public int index;

    public NewDateMonth(boolean lunar, boolean leap, boolean all, int index) {
        this.isLunar = lunar;
        this.isLeap = leap;
        this.isAll = all;
        this.index = index;
    }

    /**
     * Read in the order writeToParcel writes.
     */
    protected NewDateMonth(Parcel in) {
        // Four ints arrive in the order isAll, isLunar, isLeap, index, while the constructor takes
        // lunar, leap, all, so the two orders must not be mixed up.
        isAll = in.readInt() == 1;
        isLunar = in.readInt() == 1;
        isLeap = in.readInt() == 1;
        index = in.readInt();
    }

    public static final Creator<NewDateMonth> CREATOR = new Creator<NewDateMonth>() {
        @Override
        public NewDateMonth createFromParcel(Parcel in) {
            return new NewDateMonth(in);
        }

        @Override
        public NewDateMonth[] newArray(int size) {
            return new NewDateMonth[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(isAll ? 1 : 0);
        parcel.writeInt(isLunar ? 1 : 0);
        parcel.writeInt(isLeap ? 1 : 0);
        parcel.writeInt(index);
    }

    @Override
    public String getWheelText() {
        // Example: solar index 3 gives "3月"; a lunar leap month puts 闰 before getChinaMonth's
        // text; isAll takes precedence over both.
        if (isAll)
            return "全部";
        else if (isLunar)
            return (isLeap ? "闰" : "") + LunarCalendar.getChinaMonth(index);
        else
            return index + "月";
    }
}
