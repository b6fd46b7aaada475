/*
 * Holds three counters (used, total and available) and passes them through a Parcel as three ints
 * in declaration order.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class CustomMatterFreeCountBean(
    var used_count: Int,
    var total_count: Int,
    var available_count: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(used_count)
        parcel.writeInt(total_count)
        parcel.writeInt(available_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustomMatterFreeCountBean> {
        override fun createFromParcel(parcel: Parcel): CustomMatterFreeCountBean {
            // Arguments map by position to the ints written above. Because every field is an Int,
            // swapping two writes would silently swap the counts instead of failing.
            return CustomMatterFreeCountBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomMatterFreeCountBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMatterFreeCountBean> = Creator()
    }
}
