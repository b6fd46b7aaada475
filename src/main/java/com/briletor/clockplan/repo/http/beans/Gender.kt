package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 性别. The server sends the constant's name.
 */
enum class Gender : Parcelable {
    UNKNOWN,//未知
    MALE,//男
    FEMALE;//女

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Gender> {
        override fun createFromParcel(parcel: Parcel): Gender {
            // Written by name, so the order of the constants does not matter.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Gender?> {
            return arrayOfNulls(size)
        }
    }
}
