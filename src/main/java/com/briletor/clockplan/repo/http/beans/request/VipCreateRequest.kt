/*
 * Bundles a VIP purchase request, made of a membership type, a payment type and goods details, so
 * it can be passed through an Android Parcel.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.PayType
import com.briletor.clockplan.repo.http.beans.VipType

data class VipCreateRequest(val type: VipType, val pay: PayType, val goods_info: VipGoodsInfo) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipCreateRequest> =
            object : Parcelable.Creator<VipCreateRequest> {
                // Reads the three nested values back in the same order that writeToParcel wrote
                // them.
                override fun createFromParcel(parcel: Parcel) =
                    VipCreateRequest(
                        VipType.CREATOR.createFromParcel(parcel),
                        PayType.CREATOR.createFromParcel(parcel),
                        VipGoodsInfo.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) = arrayOfNulls<VipCreateRequest?>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested value writes its own fields, and this order must match createFromParcel
        // because a Parcel is read strictly in sequence.
        type.writeToParcel(parcel, flags)
        pay.writeToParcel(parcel, flags)
        goods_info.writeToParcel(parcel, flags)
    }
}
