/*
 * Parcels an order record of three values, sending status by its enum name and rebuilding it with
 * valueOf.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class VipOrderBean(
    val order_no: String,
    val status: VipOrderStatus,
    val pay_info: String
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them; a null string throws through !!, and
     * an unknown status name makes valueOf throw IllegalArgumentException.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        VipOrderStatus.valueOf(source.readString()!!),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(order_no)
        // Writing the name rather than the ordinal ties the parcel to constant names, not
        // declaration order.
        dest.writeString(status.name)
        dest.writeString(pay_info)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipOrderBean> =
            object : Parcelable.Creator<VipOrderBean> {
                override fun createFromParcel(source: Parcel): VipOrderBean =
                    VipOrderBean(source)

                override fun newArray(size: Int): Array<VipOrderBean?> =
                    arrayOfNulls(size)
            }
    }
}
