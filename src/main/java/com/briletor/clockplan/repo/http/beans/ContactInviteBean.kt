/*
 * Describes a friend request that Gson fills from JSON using the keys friend and relation_status,
 * and that the Parcelable methods pass between components. The parcel holds the user, then the
 * status as its enum name, then created_time, and createFromParcel reads them back in that order.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContactInviteBean(
    //被请求人信息
    @SerializedName("friend")
    var user: UserBean,
    //关系状态
    @SerializedName("relation_status")
    var status: ContactInviteStatus,
    //创建时间
    var created_time: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        // The status writes itself rather than going through writeParcelable, so the reader calls
        // ContactInviteStatus.CREATOR directly and no class marker is read.
        status.writeToParcel(parcel, flags)
        parcel.writeLong(created_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContactInviteBean> {
        override fun createFromParcel(parcel: Parcel): ContactInviteBean {
            return ContactInviteBean(
                parcel.readParcelable(ContactInviteBean::class.java.classLoader)!!,
                ContactInviteStatus.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ContactInviteBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInviteBean> = Creator()
    }
}
