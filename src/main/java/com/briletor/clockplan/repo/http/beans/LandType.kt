/*
 * Lists the ways a jump can land and makes each constant Parcelable by writing its name as a
 * string. The CREATOR reads that string back and resolves it with valueOf.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 跳转方式
 * */
enum class LandType : Parcelable {
    /**
     * 浏览器
     * */
    H5,

    /**
     * VIP页面
     * */
    VIP,

    /**
     * 原生跳转
     * */
    NATIVE,

    /**
     * 原生跳转后显示Dialog
     * */
    NATIVE_DIALOG,

    /**
     * 宿主Tropolar界面
     * */
    HOST_LAUNCH,

    /**
     * 宿主界面---提醒---本月考勤页
     * */
    HOST_PUSH_ATTENDANCE,

    /**
     * 宿主界面---提醒---打卡提醒页
     * */
    HOST_PUSH_MESSAGE,

    /**
     * 宿主界面---提醒---通知提醒页
     * */
    HOST_PUSH_NOTIFY,

    /**
     * 宿主界面---用户信息栏---绑定三方授权页
     * */
    HOST_BIND;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(enum: Parcel, enumFlags: Int) {
        enum.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LandType> {
        /**
         * A name that matches no constant makes valueOf throw IllegalArgumentException, so
         * renaming a constant breaks reading parcels that carry the old name.
         */
        override fun createFromParcel(enum: Parcel): LandType {
            return valueOf(enum.readString()!!)
        }

        override fun newArray(size: Int): Array<LandType?> {
            return arrayOfNulls(size)
        }
    }
}
