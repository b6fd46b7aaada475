/*
 * Lists three membership combo kinds and parcels each one by its constant name.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

enum class VipComboType : Parcelable {
    TR_MONTH_VIP, TR_FOREVER_VIP, TR_YEAR_VIP;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipComboType> {
            override fun createFromParcel(parcel: Parcel): VipComboType {
                // valueOf throws IllegalArgumentException for an unknown name, so renaming a
                // constant breaks reading parcels written under the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VipComboType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
