/*
 * Parcelable pair of a comment and a file path, so both can travel together in an Intent or
 * Bundle. The two strings are written and read back in the same order.
 */
package com.briletor.clockplan.module.plan.activity

import android.os.Parcel
import android.os.Parcelable

data class CameraCaptureConcatBean(
    var comment: String,
    var path: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraCaptureConcatBean> {
            override fun createFromParcel(parcel: Parcel): CameraCaptureConcatBean {
                // Order must match writeToParcel: comment first, then path. A null string in the
                // parcel throws here.
                return CameraCaptureConcatBean(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CameraCaptureConcatBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment)
        dest.writeString(path)
    }
}
