/*
 * A day entry for the date wheel, either solar or lunar, that renders itself as wheel text and can
 * be passed through a Parcel.
 */
package com.briletor.base.widget.wheel;

import android.os.Parcel;
import android.os.Parcelable;

public class NewDateDay implements IWheelEntity, Parcelable {

    /**
     * These fields are public, so callers may change them directly as well as through the setters.
     */
    public boolean isLunar;
    public boolean isAll;
    public int index;

    public NewDateDay(boolean lunar, boolean all, int index) {
        this.isLunar = lunar;
        this.isAll = all;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public boolean isLunar() {
        return isLunar;
    }

    public void setLunar(boolean lunar) {
        isLunar = lunar;
    }

    /**
     * Reads isAll before isLunar, matching writeToParcel but not the constructor's argument order;
     * both Parcel methods must change together.
     */
    protected NewDateDay(Parcel in) {
        isAll = in.readInt() == 1;
        isLunar = in.readInt() == 1;
        index = in.readInt();
    }

    public static final Creator<NewDateDay> CREATOR = new Creator<NewDateDay>() {
        @Override
        public NewDateDay createFromParcel(Parcel in) {
            return new NewDateDay(in);
        }

        @Override
        public NewDateDay[] newArray(int size) {
            return new NewDateDay[size];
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
        // isAll takes precedence over isLunar. Lunar days pass the index to
        // LunarCalendar.getChinaDate, and solar days append a fixed suffix, so index 5 gives "5日".
        if(isAll)
            return "全部";
        else if (isLunar) {
            return LunarCalendar.getChinaDate(index);
        } else {
            return index + "日";
        }
    }
}
