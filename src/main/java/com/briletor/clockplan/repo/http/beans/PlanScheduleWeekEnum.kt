/*
 * Lists the seven weekdays, each with a number and a title looked up by getGlobalString. Only the
 * constant name goes into a Parcel, so index and title are taken from the constant itself when it
 * is read back, not from the Parcel.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R

/**
 * 每周日程的星期类型
 */
enum class PlanScheduleWeekEnum(val index: Int, val title: String) :
    Parcelable {
    /**
     * The index values 1 for Monday to 7 for Sunday are set by hand and differ from ordinal, which
     * runs 0 to 6. Each title is the value getGlobalString returned when the enum class was
     * initialised.
     */
    MONDAY(1, getGlobalString(R.string.plan_create_weekly_monday)),
    TUESDAY(2, getGlobalString(R.string.plan_create_weekly_tuesday)),
    WEDNESDAY(3, getGlobalString(R.string.plan_create_weekly_wednesday)),
    THURSDAY(4, getGlobalString(R.string.plan_create_weekly_thursday)),
    FRIDAY(5, getGlobalString(R.string.plan_create_weekly_friday)),
    SATURDAY(6, getGlobalString(R.string.plan_create_weekly_saturday)),
    SUNDAY(7, getGlobalString(R.string.plan_create_weekly_sunday)),
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PlanScheduleWeekEnum> {
        override fun createFromParcel(parcel: Parcel): PlanScheduleWeekEnum {
            // A name that matches no weekday makes valueOf throw IllegalArgumentException.
            return PlanScheduleWeekEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlanScheduleWeekEnum?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanScheduleWeekEnum> = Creator()
    }
}
