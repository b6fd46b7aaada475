/*
 * Names the two schedule frequencies, a single occurrence or weekly, and writes each into a Parcel
 * by its constant name. The Creator restores it with valueOf, which throws if the name read
 * matches neither constant, while the !! throws on a null string.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 日程频率类型
 */
enum class PlanScheduleEnum : Parcelable {
    /**
     * 频率：一次
     */
    ONCE,

    /**
     * 频率：每周
     */
    WEEK,
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PlanScheduleEnum> {
        override fun createFromParcel(parcel: Parcel): PlanScheduleEnum {
            return PlanScheduleEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlanScheduleEnum?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanScheduleEnum> = Creator()
    }
}
