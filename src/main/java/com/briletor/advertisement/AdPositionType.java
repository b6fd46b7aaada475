/*
 * Ad slot identifiers that travel through Parcels, including inside AdConfigBean, as their
 * ordinal.
 */
package com.briletor.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告位置
 */
public enum AdPositionType implements Parcelable {

    TASK,
    POSTMAN,
    OPEN_SCREEN,        //开屏广告
    CAPSULE_STATION,

    XMKJ_TASK_1,//任务广告
    XMKJ_ACTIVITY_1,//活动中心广告
    XMKJ_MAIN_BOTTOM_MENU_CENTER_1,//主页底部中间按钮广告
    XMKJ_MAIN_RIGHT_MENU_1,//右侧菜单栏广告

    AGD_APP_RANK,//应用榜单广告位

    CATEGORY_CUSTOM_MATERIAL,//文案物料池
    CATEGORY_UNLOCK_MATERIAL,//解锁物料池

    ;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so both sides must share the same constant order. Inserting
        // or reordering constants changes which slot a stored int decodes to; for example, 2 is
        // OPEN_SCREEN now.
        dest.writeInt(this.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdPositionType> CREATOR = new Creator<AdPositionType>() {
        @Override
        public AdPositionType createFromParcel(Parcel in) {
            // An int outside 0 to 10 throws ArrayIndexOutOfBoundsException.
            return AdPositionType.values()[in.readInt()];
        }

        @Override
        public AdPositionType[] newArray(int size) {
            return new AdPositionType[size];
        }
    };
}
