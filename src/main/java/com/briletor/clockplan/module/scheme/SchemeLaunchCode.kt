/*
 * Lists the launch codes and makes them parcelable by writing each constant's name.
 */
package com.briletor.clockplan.module.scheme

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

enum class SchemeLaunchCode : Parcelable, Serializable {
    /**
     * 桌面插件点击
     */
    APPWIDGET;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SchemeLaunchCode> {
        override fun createFromParcel(source: Parcel): SchemeLaunchCode {
            // Rebuilds the constant from the written name. A null or unknown name throws instead
            // of returning null.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<SchemeLaunchCode?> = arrayOfNulls(size)
    }
}
