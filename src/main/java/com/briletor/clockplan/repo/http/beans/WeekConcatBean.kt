/*
 * Wraps a list of PlanScheduleWeekEnum values so the whole list travels in one Parcel. The size is
 * written first, then each element through its own writeToParcel, and the constructor rebuilds the
 * list by calling PlanScheduleWeekEnum.CREATOR that many times.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class WeekConcatBean(var weeks: List<PlanScheduleWeekEnum>) : Parcelable {
    /**
     * An empty list writes only a count of 0 and reads back as an empty list.
     */
    constructor(source: Parcel) : this(
        List(source.readInt()) { PlanScheduleWeekEnum.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(weeks.size)
        for (week in weeks) {
            week.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeekConcatBean> =
            object : Parcelable.Creator<WeekConcatBean> {
                override fun createFromParcel(source: Parcel): WeekConcatBean = WeekConcatBean(
                    source
                )

                override fun newArray(size: Int): Array<WeekConcatBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
