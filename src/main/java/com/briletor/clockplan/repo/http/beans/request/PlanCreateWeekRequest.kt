/*
 * Holds the fields of a weekly plan-creation request and turns them into an Android Parcel and
 * back. writeToParcel writes the name, the category id, the friend ids, the schedule type, the
 * time, a counted list of weekday entries and two flags stored as ints. CREATOR.createFromParcel
 * reads them in the same order. Any reordered or added field must change both sides together.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.PlanScheduleWeekEnum

data class PlanCreateWeekRequest(
    val name: String,
    val category_id: String,
    val friend_ids: List<String>,
    val schedule_type: PlanScheduleEnum,
    val schedule_time: Long,
    val schedule_weeks: List<PlanScheduleWeekEnum>,
    val is_adv_custom: Boolean,
    val is_adv_unlock: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanCreateWeekRequest> {
            override fun createFromParcel(parcel: Parcel): PlanCreateWeekRequest {
                return PlanCreateWeekRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    PlanScheduleEnum.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    mutableListOf<PlanScheduleWeekEnum>().apply {
                        // The count written before the weekday entries drives this loop: for a
                        // count of 3, three entries are read back in the order they were written.
                        repeat(parcel.readInt()) {
                            add(PlanScheduleWeekEnum.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PlanCreateWeekRequest?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeString(name)
        writeString(category_id)
        writeStringList(friend_ids)
        schedule_type.writeToParcel(this, flags)
        writeLong(schedule_time)
        writeInt(schedule_weeks.size)
        schedule_weeks.forEach { week ->
            week.writeToParcel(this, flags)
        }
        // Booleans are written as 1 or 0, and any nonzero int read back becomes true.
        writeInt(if (is_adv_custom) 1 else 0)
        writeInt(if (is_adv_unlock) 1 else 0)
    }
}
