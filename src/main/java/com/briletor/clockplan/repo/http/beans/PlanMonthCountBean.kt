/*
 * Carries a day value paired with a count and flattens both into a Parcel. The Creator reads a
 * long and then an int, so its reads must stay in the same order as writeToParcel writes them;
 * reordering either side would swap or corrupt the fields.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 日程数量
 */
data class PlanMonthCountBean(val day: Long, val count: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(day)
        out.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlanMonthCountBean> {
        override fun createFromParcel(parcel: Parcel): PlanMonthCountBean {
            // The argument order must follow the constructor, day first and count second, matching
            // the order of the reads.
            return PlanMonthCountBean(
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlanMonthCountBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanMonthCountBean> = Creator()
    }
}
