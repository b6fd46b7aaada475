/*
 * Ad formats. AdManager.showAd routes FEED, TABLE_SCREEN, FULL_SCREEN_VIDEO and APP_RANK to their
 * own methods and every other constant to reward video.
 */
package com.briletor.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

public enum AdType implements Parcelable {
    INFORMATION_FLOW,//信息流
    BANNER,//banner广告

    TABLE_SCREEN,//插屏广告
    FULL_SCREEN_VIDEO,//全屏视频广告

    APP_RANK,//应用榜单广告
    OPEN_SCREEN,//开屏广告

    FEED,
    INCENTIVE_SCREEN_VIDEO,//激励视屏广告

    DRAW_INFORMATION_FLOW,
    ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as its ordinal, so constant order is part of the Parcel format; decoding an int
        // outside 0 to 8 throws.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<AdType> CREATOR = new Creator<AdType>() {
        @Override
        public AdType createFromParcel(Parcel in) {
            return AdType.values()[in.readInt()];
        }

        @Override
        public AdType[] newArray(int size) {
            return new AdType[size];
        }
    };
}
