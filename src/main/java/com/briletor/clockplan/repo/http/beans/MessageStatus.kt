package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 消息状态. A message is UNREAD until message/read or message/readall marks it READ.
 */
enum class MessageStatus : Parcelable {
    READ,//已读
    UNREAD;//未读

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MessageStatus> {
        override fun createFromParcel(parcel: Parcel): MessageStatus {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MessageStatus?> {
            return arrayOfNulls(size)
        }
    }
}
