package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.module.scheme.JumpDispatcher
import com.briletor.clockplan.repo.http.beans.request.AppFuncType

/**
 * 通知消息 (v1/message/page/tip). A tap follows the notice's tip: its land type and target; a
 * notice without one only opens the app when nothing else is open.
 */
data class MessageNotifyBean(
    val id: String,
    val type: AppFuncType?,
    var status: MessageStatus,
    val tip: Tip?,
    val created_time: Long
) : Parcelable, JumpDispatcher.Behavior {

    override fun landType(): LandType = tip?.land_type ?: LandType.HOST_LAUNCH

    override fun landParam(): String? = tip?.land_uri

    override fun describeContents(): Int = 0

    /**
     * Same order as createFromParcel reads; type and tip carry a 0/1 presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        if (type == null) writeInt(0) else {
            writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        status.writeToParcel(parcel, flags)
        if (tip == null) writeInt(0) else {
            writeInt(1)
            tip.writeToParcel(parcel, flags)
        }
        writeLong(created_time)
    }

    companion object CREATOR : Parcelable.Creator<MessageNotifyBean> {
        override fun createFromParcel(parcel: Parcel) = MessageNotifyBean(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else AppFuncType.CREATOR.createFromParcel(parcel),
            MessageStatus.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Tip.CREATOR.createFromParcel(parcel),
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<MessageNotifyBean>(size)
    }
}
