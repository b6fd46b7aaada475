/*
 * Single-constant enum that parcels itself by its name.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

enum class VipType : Parcelable {
    VIP;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * The companion is itself named CREATOR, so it serves as the static creator; createFromParcel
     * maps the stored name back through valueOf.
     */
    companion object CREATOR : Parcelable.Creator<VipType> {
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<VipType>(size)
    }
}
