/*
 * Parcelable record with an id, a comment type, optional content and owner, a creation time and an
 * optional linked plan. writeToParcel and createFromParcel must keep the same field order, because
 * the parcel holds raw values with no field tags.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class BulletChatBean(
        val id: String,
        val type: PlanCommentType = PlanCommentType.TEXT,
        val content: String? = null,
        val owner: UserBean? = null,
        val created_time: Long = 0,
        val planBean: PlanBean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The type is written inline without a class name, so createFromParcel reads it back
        // through PlanCommentType.CREATOR directly.
        type.writeToParcel(parcel, flags)
        parcel.writeString(content)
        parcel.writeParcelable(owner, flags)
        parcel.writeLong(created_time)
        // A 0 or 1 marker comes before the plan so the reader knows whether plan fields follow.
        parcel.run {
            if (planBean == null) {
                writeInt(0)
            } else {
                writeInt(1)
                planBean.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BulletChatBean> {
        override fun createFromParcel(parcel: Parcel): BulletChatBean {
            return BulletChatBean(
                    parcel.readString()!!,
                    PlanCommentType.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readParcelable(BulletChatBean::class.java.classLoader),
                    parcel.readLong(),
                    if (0 == parcel.readInt()) {
                        // A marker of 0 means no plan fields were written.
                        null
                    } else {
                        val creator = PlanBean.CREATOR
                        creator.createFromParcel(parcel)
                    })
        }

        override fun newArray(size: Int): Array<BulletChatBean?> {
            return arrayOfNulls(size)
        }
    }
}
