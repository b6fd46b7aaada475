package com.briletor.base.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One year on the wheel: index is the year (e.g. 2024), or the "all" entry. Lunar years
 * are named by their stem and branch, e.g. 2024 gives "甲辰年".
 */
public class NewDateYear implements IWheelEntity, Parcelable {

    public boolean isLunar;
    public boolean isAll;
    public int index;

    public NewDateYear(boolean lunar, boolean all, int index) {
        this.isLunar = lunar;
        this.isAll = all;
        this.index = index;
    }

    /**
     * Read in the order writeToParcel writes.
     */
    protected NewDateYear(Parcel in) {
        isAll = in.readInt() == 1;
        isLunar = in.readInt() == 1;
        index = in.readInt();
    }

    public static final Creator<NewDateYear> CREATOR = new Creator<NewDateYear>() {
        @Override
        public NewDateYear createFromParcel(Parcel in) {
            return new NewDateYear(in);
        }

        @Override
        public NewDateYear[] newArray(int size) {
            return new NewDateYear[size];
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
        parcel.writeInt(index);
    }

    @Override
    public String getWheelText() {
        if (isAll)
            return "全部";
        else if (isLunar)
            return LunarCalendar.getStemBranchYear(index);
        else
            return index + "年";
    }
}
