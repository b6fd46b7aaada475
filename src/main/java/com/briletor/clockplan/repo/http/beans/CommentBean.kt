/*
 * Carries one comment between Android components by flattening it into a Parcel and rebuilding it
 * through the nested Creator. The Parcel is read back by position, so writeToParcel and
 * createFromParcel must list the fields in the same order: id, type, time, content, owner, then
 * the two optional beans. Each optional nested bean is preceded by an int marker that the reader
 * checks before decoding.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class CommentBean(
    //评论ID
    val id: String,
    //评论类型
    val type: PlanCommentType,
    //评论创建时间
    val created_time: Long,
    //评论内容
    val content: String,
    //发布者用户信息 仅type = PlanComment 存在
    val owner: UserBean? = null,
    //对应打卡信息 仅type = CheckInComment 存在
    val clickIn: CheckInBean? = null,
    //对应计划信息 仅type = PlanComment 存在 计划设置中展示使用
    val planBean: PlanBean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        type.writeToParcel(parcel, flags)
        parcel.writeLong(created_time)
        parcel.writeString(content)
        parcel.writeParcelable(owner, flags)
        // Marker 0 means null and nothing further is written for this field, while marker 1 means
        // the bean's own fields follow directly, so the reader's marker check keeps later reads
        // aligned.
        if (clickIn == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            clickIn.writeToParcel(parcel, flags)
        }
        if (planBean == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            planBean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommentBean> {
        override fun createFromParcel(parcel: Parcel): CommentBean {
            return CommentBean(
                parcel.readString()!!,
                PlanCommentType.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readParcelable(CommentBean::class.java.classLoader),
                if (parcel.readInt() == 0) null else CheckInBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PlanBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentBean> = Creator()
    }
}
