/*
 * Login response that extends UserBean and parcels only its token and new-user flag, in that
 * order.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

class LoginBean(
    var token: String,
    var is_new_user: Boolean
): UserBean(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(token)
            // The Boolean is stored as an Int, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            writeInt(if (is_new_user) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LoginBean> {
        override fun createFromParcel(parcel: Parcel): LoginBean {
            return LoginBean(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoginBean?> {
            return arrayOfNulls(size)
        }
    }
}
