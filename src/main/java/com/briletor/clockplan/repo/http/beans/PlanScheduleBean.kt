/*
 * Holds a schedule's frequency type, weekday string, date and time, moves them through a Parcel,
 * and turns the stored values into a millisecond timestamp for display. Parcel writing puts an int
 * flag before each nullable field except day_of_weeks, and the Creator reads flags and values back
 * in the same order. formatNormalMill computes the timestamp that both formatNiceDate and
 * formatNiceDateWithDayLimit format.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.base.utils.NumberUtil
import com.briletor.clockplan.utils.time.TimeUtil
import java.util.Calendar

/**
 * 日程频率
 */
data class PlanScheduleBean(val type: PlanScheduleEnum?, val day_of_weeks: String?,
                            val date: Long? = 0, val time: Long? = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag marks null and 1 marks a present value; createFromParcel checks this flag
        // before reading, so the flag must always come before the value.
        if(type == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            type?.writeToParcel(out, flags)
        }

        // writeString accepts null directly, so day_of_weeks needs no presence flag.
        out.writeString(this.day_of_weeks)

        if(date == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            date?.let { out.writeLong(it) }
        }

        if(time == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            time?.let { out.writeLong(it) }
        }
    }

    class Creator : Parcelable.Creator<PlanScheduleBean> {
        override fun createFromParcel(parcel: Parcel): PlanScheduleBean {

            // The type is read through the enum's own Creator, which consumes the name string
            // written by PlanScheduleEnum.writeToParcel.
            val type = if(parcel.readInt() == 0) null else PlanScheduleEnum.CREATOR.createFromParcel(
                parcel
            )
            val day_of_weeks = parcel.readString()
            val date = if(parcel.readInt() == 0) null else parcel.readLong()
            val time = if(parcel.readInt() == 0) null else parcel.readLong()

            return PlanScheduleBean(
                type,
                day_of_weeks,
                date,
                time
            )
        }

        override fun newArray(size: Int): Array<PlanScheduleBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanScheduleBean> = Creator()
    }

    /**
     * 格式化普通时间
     */
    fun formatNormalMill(): Long {
        // For ONCE, date is used as milliseconds and time as seconds added to it, so date
        // 1,700,000,000,000 and time 3,600 give 1,700,003,600,000; a null date or time counts as
        // 0. Any other type, including a null type, uses only time times 1000, so 3,600 gives
        // 3,600,000.
        return if(type == PlanScheduleEnum.ONCE) {
            val day = this.date?:0L
            val dayTime = (this.time?:0L)*1000
            day+dayTime
        } else {
            (this.time ?:0L)*1000
        }
    }

    /**
     * 获取友好时间显示
     */
    fun formatNiceDate(formater: String) : String {
        val timeStr = formatNormalMill().let { TimeUtil.millsToTime(it, formater) }
        return timeStr
    }

    /**
     * 根据时间限制显示：当天只显示时分，否则显示完整日期
     */
    fun formatNiceDateWithDayLimit(): String {
        // todayStart is local midnight of the current day, built by keeping today's date and
        // resetting hour, minute, second and millisecond to zero.
        return formatNormalMill().let { mill ->
            val todayStart = Calendar.getInstance().apply {
                set(
                    get(Calendar.YEAR),
                    get(Calendar.MONTH),
                    get(Calendar.DAY_OF_MONTH),
                    0,
                    0,
                    0
                )
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            mill.takeIf {
                // The window runs from today's midnight to the next midnight.
                NumberUtil.isBetween(it, todayStart + TimeUtil.DAY_MILLS, todayStart)
            }?.let {
                // A timestamp inside today's window shows only hours and minutes; when takeIf
                // yields null, the elvis branch formats the full date and time instead.
                TimeUtil.millsToTime(it, "HH:mm")
            } ?: TimeUtil.millsToTime(mill, "yyyy.MM.dd HH:mm")
        }
    }
}
