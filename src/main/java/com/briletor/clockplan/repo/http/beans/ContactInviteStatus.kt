/*
 * Lists the states of a friend request and parcels each value as its constant name.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

enum class ContactInviteStatus : Parcelable {
    PENDING,//待通过
    AGREED,//已同意
    REJECTED;//已拒绝

    class Creator : Parcelable.Creator<ContactInviteStatus> {
        override fun createFromParcel(parcel: Parcel): ContactInviteStatus {
            // valueOf throws IllegalArgumentException when the string matches no constant; for
            // example, "ACCEPTED" fails because only PENDING, AGREED and REJECTED exist.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactInviteStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInviteStatus> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
