/*
 * Describes one VIP goods item with an id, name, cover URL, description, price and original price,
 * and makes it Parcelable so VipCreateRequest can embed it.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

data class VipGoodsInfo(
    val goods_id: String,
    val goods_name: String,
    val goods_cover_url: String,
    val goods_description: String,
    val goods_price: Float,
    val goods_original_price: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipGoodsInfo> = object : Parcelable.Creator<VipGoodsInfo> {
            // Reads four strings and then two floats in write order; the !! makes a null string in
            // the parcel throw instead of building an item with a null field.
            override fun createFromParcel(parcel: Parcel): VipGoodsInfo = VipGoodsInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat()
            )

            override fun newArray(size: Int): Array<VipGoodsInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goods_id)
        parcel.writeString(goods_name)
        parcel.writeString(goods_cover_url)
        parcel.writeString(goods_description)
        // The two floats go last, matching the reads in createFromParcel.
        parcel.writeFloat(goods_price)
        parcel.writeFloat(goods_original_price)
    }
}
