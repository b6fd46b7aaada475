/*
 * Parcelable event pairing a plan bean with a plan change type. It is flattened as the bean's
 * parcel data followed by the type's name string, and rebuilt by reading both back in that order.
 */
package com.briletor.clockplan.repo.event

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.PlanBean

/**
 * 计划更新事件推送消息
 */
data class GlobalPlanChangeEvent(
    val planBean: PlanBean,
    val type: PlanChangeType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        planBean.writeToParcel(out, flags)
        type.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<GlobalPlanChangeEvent> {
        override fun createFromParcel(parcel: Parcel): GlobalPlanChangeEvent {
            // Kotlin evaluates arguments left to right, so the bean is read before the type,
            // matching the write order; swapping them would misread the stream.
            return GlobalPlanChangeEvent(
                PlanBean.CREATOR.createFromParcel(parcel),
                PlanChangeType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GlobalPlanChangeEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalPlanChangeEvent> = Creator()
    }
}
