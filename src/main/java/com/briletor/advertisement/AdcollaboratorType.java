package com.briletor.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告合作方。The constant names are the server's "collaborator" values. Written to a Parcel as
 * its ordinal, so add new constants at the end only.
 */
public enum AdcollaboratorType implements Parcelable {
    CHUAN_SHAN_JIA,//穿山甲
    GUANG_DIAN_TONG,//广点通
    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Creator<AdcollaboratorType> CREATOR = new Creator<AdcollaboratorType>() {
        @Override
        public AdcollaboratorType createFromParcel(Parcel in) {
            return AdcollaboratorType.values()[in.readInt()];
        }

        @Override
        public AdcollaboratorType[] newArray(int size) {
            return new AdcollaboratorType[size];
        }
    };
}
