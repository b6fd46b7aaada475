/*
 * Holds a bullet chat message, with its id, type, status, optional plan, a CheckInBean kept as
 * plan_comment, owner and creation time, and copies it to and from a Parcel. Writer and reader
 * share one field order. Only plan carries a 0/1 presence flag, so the other nested beans must not
 * be null.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.request.AppFuncType

data class MessageBulletChatBean(
    val id: String,
    val type: AppFuncType,
    var status: MessageStatus,
    val plan: PlanBean?,
    val plan_comment: CheckInBean,
    val owner: UserBean,
    val created_time: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        type.writeToParcel(parcel, flags)
        status.writeToParcel(parcel, flags)
        // Writes 0 with no plan data when plan is null, or 1 followed by the plan.
        if (plan == null) writeInt(0) else {
            writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
        plan_comment.writeToParcel(parcel, flags)
        writeParcelable(owner, flags)
        writeLong(created_time)
    }

    companion object CREATOR : Parcelable.Creator<MessageBulletChatBean> {
        /**
         * Reads in write order; the !! on owner throws if the parcel held a null owner.
         */
        override fun createFromParcel(parcel: Parcel) = MessageBulletChatBean(
            parcel.readString()!!,
            AppFuncType.CREATOR.createFromParcel(parcel),
            MessageStatus.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PlanBean.CREATOR.createFromParcel(parcel),
            CheckInBean.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(MessageBulletChatBean::class.java.classLoader)!!,
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<MessageBulletChatBean>(size)
    }
}
