/*
 * Carries the loaded result for the contact-choosing dialog: the users to list and the preselected
 * entries, each pairing an Int with a user. Either list may be null, so each is written as a
 * presence flag (0 for null, 1 for present), then a count, then the elements. Users go in as
 * parcelables and pairs through Java serialization. createFromParcel mirrors this layout block by
 * block, so the write and read sides must change together.
 */
package com.briletor.clockplan.module.plan.dialog

import android.os.Parcel
import android.os.Parcelable

import com.briletor.clockplan.repo.http.beans.UserBean

import java.util.ArrayList

import kotlin.Pair

/**
 * Dialog参数传递包裹类，返回值
 */
data class ChooseUserResultConcat(
    var users: List<UserBean>?,
    var initChecked: List<Pair<Int, UserBean>>?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes flag 1 and size 0, which keeps it distinct from null on the reading
        // side.
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users!!.size)
            users!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if (initChecked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(initChecked!!.size)
            initChecked!!.forEach {
                // kotlin.Pair is Serializable, but writing it also serializes its UserBean, so
                // UserBean must be Serializable as well.
                parcel.writeSerializable(it)
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<ChooseUserResultConcat> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ChooseUserResultConcat {
            // each list: presence flag, then count, then the elements
            val users = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<UserBean?>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readParcelable(ChooseUserResultConcat::class.java.classLoader))
                    }
                }
            }
            // The second flag is read only after the whole users block has been consumed, which
            // matches the write order.
            val initChecked = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<Any?>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readSerializable())
                    }
                }
            }
            return ChooseUserResultConcat(
                users as List<UserBean>?,
                initChecked as List<Pair<Int, UserBean>>?
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<ChooseUserResultConcat>(size)
    }
}
