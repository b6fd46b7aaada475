/*
 * Wraps the user list handed to the contact-choosing dialog as its arguments, so it can travel in
 * a Bundle. The list is flattened into a parcel as a count followed by each user, and
 * createFromParcel must read in exactly that order.
 */
package com.briletor.clockplan.module.plan.dialog

import android.os.Parcel
import android.os.Parcelable

import com.briletor.clockplan.repo.http.beans.UserBean

import java.util.ArrayList

/**
 * Dialog参数传递包裹类 请求参数
 */
data class ChooseUserConcat(
    var users: List<UserBean>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With an empty list only the count 0 is written, and reading it yields an empty list.
        parcel.writeInt(users.size)
        users.forEach { parcel.writeParcelable(it, flags) }
    }
    companion object CREATOR : Parcelable.Creator<ChooseUserConcat> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ChooseUserConcat {
            // element count is written once, ahead of the elements
            val size = parcel.readInt()
            val users = ArrayList<UserBean?>(size)
                .apply {
                    for (i in 0 until size) {
                        // Elements are read with this class's class loader.
                        add(parcel.readParcelable(ChooseUserConcat::class.java.classLoader))
                    }
                }
            return ChooseUserConcat(users as List<UserBean>)
        }
        override fun newArray(size: Int) = arrayOfNulls<ChooseUserConcat>(size)
    }
}
