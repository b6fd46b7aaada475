/*
 * Selects user or system items, and parcels each one as its constant name, which valueOf restores.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

enum class MainItemRequestType : Parcelable {
    USER, SYSTEM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<MainItemRequestType> {
        override fun createFromParcel(parcel: Parcel): MainItemRequestType {
            // The parcel holds names rather than ordinals, so reordering the constants is
            // harmless, but a null or unknown name throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MainItemRequestType?> {
            return arrayOfNulls(size)
        }
    }
}
