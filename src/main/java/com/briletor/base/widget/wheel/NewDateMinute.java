/*
 * Wheel entry for one minute with lunar and all flags, sent as a Parcel and labelled for the wheel
 * by getWheelText.
 */
package com.briletor.base.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One minute on the wheel: index runs 0..59.
 */
public class NewDateMinute implements IWheelEntity, Parcelable {

    /**
     * Stored and parcelled only; the minute text is the same whether the entry is solar or lunar.
     */
    public boolean isLunar;
    public boolean isAll;
    public int index;

    public NewDateMinute(boolean lunar, boolean all, int index) {
        this.isLunar = lunar;
        this.isAll = all;
        this.index = index;
    }

    /**
     * Read in the order writeToParcel writes.
     */
    protected NewDateMinute(Parcel in) {
        // isAll is written first, so it is read first, although the constructor takes the lunar
        // flag first.
        isAll = in.readInt() == 1;
        isLunar = in.readInt() == 1;
        index = in.readInt();
    }

    public static final Creator<NewDateMinute> CREATOR = new Creator<NewDateMinute>() {
        @Override
        public NewDateMinute createFromParcel(Parcel in) {
            return new NewDateMinute(in);
        }

        @Override
        public NewDateMinute[] newArray(int size) {
            return new NewDateMinute[size];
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
        // Example: index 30 gives "30分"; with isAll set the text is 全部 for any index.
        return isAll ? "全部" : index + "分";
    }
}
