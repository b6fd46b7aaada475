/*
 * Holds an attendance comment message in which every field may be null, and copies it to and from
 * a Parcel. Each nullable nested bean gets a 0/1 flag before its data, and createFromParcel must
 * read the flags and values in exactly the order writeToParcel writes them. If plan is null, the
 * parcel holds the id, then 1 and type, 1 and status, then 0, and the next int is the comment's
 * flag.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.request.AppFuncType

data class MessageAttendanceCommentBean(
    val id: String?,
    val type: AppFuncType?,
    var status: MessageStatus?,
    val plan: PlanBean?,
    val plan_attendance_comment: CommentBean?,
    val plan_attendance: CheckInBean?,
    val owner: UserBean?,
    val created_time: Long = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // status is a var, so Kotlin cannot smart-cast it after the null check, and the !! is
            // needed.
            status!!.writeToParcel(parcel, flags)
        }
        if (plan == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
        if (plan_attendance_comment == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            plan_attendance_comment.writeToParcel(parcel, flags)
        }
        if (plan_attendance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            plan_attendance.writeToParcel(parcel, flags)
        }
        // owner needs no flag because writeParcelable records null itself and readParcelable then
        // returns null.
        parcel.writeParcelable(owner, flags)
        parcel.writeLong(created_time)
    }

    companion object CREATOR : Parcelable.Creator<MessageAttendanceCommentBean> {
        override fun createFromParcel(parcel: Parcel): MessageAttendanceCommentBean {
            // Each readInt takes one presence flag, so a flag added or dropped on only one side
            // shifts every field after it.
            return MessageAttendanceCommentBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else AppFuncType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MessageStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PlanBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CommentBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CheckInBean.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(MessageAttendanceCommentBean::class.java.classLoader),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MessageAttendanceCommentBean?> = arrayOfNulls(size)
    }
}
