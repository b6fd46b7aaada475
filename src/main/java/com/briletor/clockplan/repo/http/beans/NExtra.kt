package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * Extras of a push notification (n_extras): the topic and the one object it is about. Only the
 * field of the push's type is set; the others stay null.
 */
data class NExtra(
    val type: PushFromType? = null,
    // 计划提醒
    val planScheduleData: PlanBean? = null,
    // 计划
    val planData: PlanBean? = null,
    // 评论(弹幕)消息
    val bulletMessageData: MessageBulletChatBean? = null,
    // 日程消息
    val mainPlanMessageData: MainMessageBean? = null,
    // 打卡消息
    val atteMessageData: MessageAttendanceBean? = null,
    // 打卡评论消息
    val atteCommentMessageData: MessageAttendanceCommentBean? = null,
    // 系统通知消息
    val mainNotifyMessageData: MessageNotifyBean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The type goes by name ("" for none); writeParcelable records each object's class and its
     * absence, so createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type?.name ?: "")
        writeParcelable(planScheduleData, flags)
        writeParcelable(planData, flags)
        writeParcelable(bulletMessageData, flags)
        writeParcelable(mainPlanMessageData, flags)
        writeParcelable(atteMessageData, flags)
        writeParcelable(atteCommentMessageData, flags)
        writeParcelable(mainNotifyMessageData, flags)
    }

    companion object CREATOR : Parcelable.Creator<NExtra> {
        override fun createFromParcel(parcel: Parcel): NExtra {
            val loader = NExtra::class.java.classLoader
            return NExtra(
                parcel.readString()?.takeIf { it.isNotEmpty() }?.let { PushFromType.valueOf(it) },
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader),
                parcel.readParcelable(loader)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<NExtra>(size)
    }
}
