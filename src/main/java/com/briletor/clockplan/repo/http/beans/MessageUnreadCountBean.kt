package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * Unread messages of the signed-in user, per kind (v1/message/unreadcount): plan messages,
 * bullet chats (plan comments), check-ins, check-in comments and notices, and their total.
 */
data class MessageUnreadCountBean(
    val plan: Int = 0,
    val plan_comment: Int = 0,
    val plan_attendance: Int = 0,
    val plan_attendance_comment: Int = 0,
    val tip: Int = 0,
    val total: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Same order as createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(plan)
        writeInt(plan_comment)
        writeInt(plan_attendance)
        writeInt(plan_attendance_comment)
        writeInt(tip)
        writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<MessageUnreadCountBean> {
        override fun createFromParcel(parcel: Parcel) = MessageUnreadCountBean(
            parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MessageUnreadCountBean>(size)
    }
}
