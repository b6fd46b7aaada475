/*
 * Parcels one reply to a comment by writing id, time, author and text, and reading them back in
 * that fixed order through the nested Creator. A new field must be added at the same position on
 * both sides.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class CommentReplyBean(
    //ID
    val id: String,
    //回复时间
    val time: Long,
    //发布者
    val user: UserBean,
    //内容
    val content: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(time)
        parcel.writeParcelable(user, flags)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommentReplyBean> {
        override fun createFromParcel(parcel: Parcel): CommentReplyBean {
            // The author comes back through readParcelable, which returns a nullable value, and !!
            // turns a missing author into a NullPointerException so the non-null property holds.
            return CommentReplyBean(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(CommentReplyBean::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommentReplyBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentReplyBean> = Creator()
    }
}
