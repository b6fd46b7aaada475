/*
 * Client platform enum made Parcelable by writing each constant's name and restoring the constant
 * from that name.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 引用的客户端平台。
 */
enum class AppPlatformEnum: Parcelable {
    ANDROID, IOS, H5;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<AppPlatformEnum> {
        override fun createFromParcel(parcel: Parcel): AppPlatformEnum {
            // Reads back the name written by writeToParcel; valueOf throws for any name that
            // matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppPlatformEnum?> {
            return arrayOfNulls(size)
        }
    }
}
