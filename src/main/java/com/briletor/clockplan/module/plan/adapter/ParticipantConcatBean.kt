/*
 * Pairs a user with a checked flag and makes the pair Parcelable, writing the user as a nested
 * parcelable and then the flag as an int.
 */
package com.briletor.clockplan.module.plan.adapter

import android.os.Parcel
import android.os.Parcelable

import com.briletor.clockplan.repo.http.beans.UserBean

/**
 * 用户与选择情况
 */
data class ParticipantConcatBean(
    val user: UserBean,
    val isChecked: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeInt(if (isChecked) 1 else 0)
    }
    companion object CREATOR : Parcelable.Creator<ParticipantConcatBean> {
        /**
         * Fields are read back in the order they were written, and the !! turns a null user read
         * into a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = ParticipantConcatBean(
            parcel.readParcelable(ParticipantConcatBean::class.java.classLoader)!!,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<ParticipantConcatBean>(size)
    }
}
