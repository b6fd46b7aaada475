/*
 * Parcelable check-in record with an id, a resource, optional content and owner, a creation time,
 * an optional comment list and an optional plan. writeToParcel lays the fields out in a fixed
 * order, and createFromParcel must read them back in that same order. Markers of 0 or 1 tell the
 * reader whether the list or the plan is present.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class CheckInBean(
        val id: String,
        val resource: String,
        val content: String? = null,
        val owner: UserBean? = null,
        val created_time: Long,
        var comments: List<CommentBean>? = ArrayList(),
        val planBean: PlanBean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(resource)
        parcel.writeString(content)
        parcel.writeParcelable(owner, flags)
        parcel.writeLong(created_time)
        // A null list writes only 0; otherwise it writes 1, the size and then each comment. Two
        // comments give 1, 2 and then both beans, and an empty list (1, 0) stays distinct from
        // null.
        parcel.run {
            if (comments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(comments!!.size)
                for (bean in comments!!) {
                    bean.writeToParcel(parcel, flags)
                }
            }
        }
        // The plan uses the same 0/1 marker scheme as in BulletChatBean.
        parcel.run {
            if (planBean == null) {
                writeInt(0)
            } else {
                writeInt(1)
                planBean.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckInBean> {
        override fun createFromParcel(parcel: Parcel): CheckInBean {
            return CheckInBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(CheckInBean::class.java.classLoader),
                    parcel.readLong(),
                    if (0 == parcel.readInt()) {
                        null
                    } else {
                        // The count is the size written after the marker, and it presizes the
                        // list.
                        val count = parcel.readInt()
                        val comments: MutableList<CommentBean> = ArrayList(count)
                        for (i in 0 until count) {
                            comments.add(CommentBean.CREATOR.createFromParcel(parcel))
                        }
                        comments
                    },
                    if (0 == parcel.readInt()) {
                        null
                    } else {
                        val creator = PlanBean.CREATOR
                        creator.createFromParcel(parcel)
                    })
        }

        override fun newArray(size: Int): Array<CheckInBean?> {
            return arrayOfNulls(size)
        }
    }
}
