/*
 * Wheel entry for one hour. It holds the lunar flag, the all flag and the hour index, travels
 * through a Parcel via CREATOR and writeToParcel, and gives the wheel its label through
 * getWheelText.
 */
package com.briletor.base.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hour on the wheel: index runs 0..23 (the lunar calendar shares the clock).
 */
public class NewDateHour implements IWheelEntity, Parcelable {

    public boolean isLunar;
    /**
     * When true, getWheelText returns 全部 and ignores index.
     */
    public boolean isAll;
    public int index;

    public NewDateHour(boolean lunar, boolean all, int index) {
        this.isLunar = lunar;
        this.isAll = all;
        this.index = index;
    }

    /**
     * Read in the order writeToParcel writes.
     */
    protected NewDateHour(Parcel in) {
        // Fields come back as isAll, isLunar, index, which is not the constructor's lunar-first
        // order; reading them out of step would swap the two flags.
        isAll = in.readInt() == 1;
        isLunar = in.readInt() == 1;
        index = in.readInt();
    }

    public static final Creator<NewDateHour> CREATOR = new Creator<NewDateHour>() {
        @Override
        public NewDateHour createFromParcel(Parcel in) {
            return new NewDateHour(in);
        }

        @Override
        public NewDateHour[] newArray(int size) {
            return new NewDateHour[size];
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
        // Example: isAll false and index 8 give "8时"; isLunar has no effect on the text.
        return isAll ? "全部" : index + "时";
    }
}
