/*
 * Parcelable event carrying a contact change type. Its parcel form is only the type's enum name
 * string, so writing and reading both delegate to ContactChangeType.
 */
package com.briletor.clockplan.repo.event

import android.os.Parcel
import android.os.Parcelable

/**
 * 联系人更新事件推送消息
 */
data class GlobalContactChangeEvent(
    val type: ContactChangeType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<GlobalContactChangeEvent> {
        override fun createFromParcel(parcel: Parcel): GlobalContactChangeEvent {
            // Reading through ContactChangeType.CREATOR mirrors writeToParcel, so the parcel must
            // be positioned at the name string.
            return GlobalContactChangeEvent(ContactChangeType.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GlobalContactChangeEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalContactChangeEvent> = Creator()
    }
}
