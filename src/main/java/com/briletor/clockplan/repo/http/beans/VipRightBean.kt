/*
 * Parcels a record of three strings, name, id and icon, written and read back in that fixed order.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class VipRightBean(var name: String, var id: String, var icon: String) : Parcelable {
    /**
     * Each readString is asserted non-null with !!, so a parcel holding a null string throws
     * instead of building the object.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipRightBean> =
            object : Parcelable.Creator<VipRightBean> {
                override fun createFromParcel(source: Parcel): VipRightBean =
                    VipRightBean(source)

                override fun newArray(size: Int): Array<VipRightBean?> =
                    arrayOfNulls(size)
            }
    }
}
