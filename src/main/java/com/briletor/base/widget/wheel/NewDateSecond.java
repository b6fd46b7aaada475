/*
 * Wheel entry for one second, parcelable with its lunar and all flags, whose getWheelText shows
 * the fixed 全部 text or the second with its unit.
 */
package com.briletor.base.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One second: index runs 0..59.
 */
public class NewDateSecond implements IWheelEntity, Parcelable {

    public boolean isLunar;
    /**
     * When true the entry means every second, and index is not shown.
     */
    public boolean isAll;
    public int index;

    public NewDateSecond(boolean lunar, boolean all, int index) {
        this.isLunar = lunar;
        this.isAll = all;
        this.index = index;
    }

    /**
     * Read in the order writeToParcel writes.
     */
    protected NewDateSecond(Parcel in) {
        // Mirrors writeToParcel: isAll, isLunar, then index, with each flag stored as 1 for true
        // and read back as true only when it equals 1.
        isAll = in.readInt() == 1;
        isLunar = in.readInt() == 1;
        index = in.readInt();
    }

    public static final Creator<NewDateSecond> CREATOR = new Creator<NewDateSecond>() {
        @Override
        public NewDateSecond createFromParcel(Parcel in) {
            return new NewDateSecond(in);
        }

        @Override
        public NewDateSecond[] newArray(int size) {
            return new NewDateSecond[size];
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
        // Example: index 0 gives "0秒".
        return isAll ? "全部" : index + "秒";
    }
}
