/*
 * Lists the kinds of comment content and lets each kind travel in a Parcel by writing its constant
 * name and reading it back with valueOf, so the name written must match a declared constant.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * 评论数据类型
 */
enum class PlanCommentType : Parcelable {
    TEXT, IMAGE, VIDEO
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PlanCommentType> {
        override fun createFromParcel(parcel: Parcel): PlanCommentType {
            // valueOf throws IllegalArgumentException if the stored name matches no constant, and
            // the !! throws if a null string was read.
            return PlanCommentType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlanCommentType?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanCommentType> = Creator()
    }
}
