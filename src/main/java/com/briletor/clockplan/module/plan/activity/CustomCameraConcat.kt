/*
 * Parcelable pair of a target File and a CustomCameraType, telling a camera screen where to save
 * and whether to record video or take an image.
 */
package com.briletor.clockplan.module.plan.activity

import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class CustomCameraConcat(
    val file: File,
    val type: CustomCameraType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomCameraConcat> {
            override fun createFromParcel(parcel: Parcel): CustomCameraConcat {
                return CustomCameraConcat(
                    parcel.readSerializable() as File,
                    CustomCameraType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CustomCameraConcat?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(file)
        dest.writeString(type.name)
    }
}
