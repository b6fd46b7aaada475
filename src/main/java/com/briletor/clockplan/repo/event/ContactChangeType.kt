/*
 * Parcelable enum for the outcome of a contact change. It is written to a parcel as its constant
 * name and read back by name lookup through CREATOR.
 */
package com.briletor.clockplan.repo.event

import android.os.Parcel
import android.os.Parcelable

enum class ContactChangeType : Parcelable {
    AGREE,
    DENIED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<ContactChangeType> {
        override fun createFromParcel(parcel: Parcel): ContactChangeType {
            // valueOf throws IllegalArgumentException for a name that is neither AGREE nor DENIED,
            // and the !! throws NullPointerException on a null string.
            return ContactChangeType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactChangeType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactChangeType> = Creator()
    }
}
