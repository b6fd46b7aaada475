/*
 * Bundles a list of VipBean entries and a list of VipRightBean entries into one Parcelable. Each
 * list goes into the Parcel as its size followed by each element's own parcel data, and the Parcel
 * constructor reads them back in that same order.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class VipFetchConcatBean(var units: List<VipBean>, var equities: List<VipRightBean>) :
    Parcelable {
    /**
     * For two units and one equity the stream is 2, unit, unit, 1, equity; reading in any other
     * order would misalign every later value.
     */
    constructor(source: Parcel) : this(
        List(source.readInt()) { VipBean.CREATOR.createFromParcel(source) },
        List(source.readInt()) { VipRightBean.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(units.size)
        for (bean in units) {
            bean.writeToParcel(dest, flags)
        }
        dest.writeInt(equities.size)
        for (bean in equities) {
            bean.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipFetchConcatBean> =
            object : Parcelable.Creator<VipFetchConcatBean> {
                override fun createFromParcel(source: Parcel): VipFetchConcatBean =
                    VipFetchConcatBean(source)

                override fun newArray(size: Int): Array<VipFetchConcatBean?> =
                    arrayOfNulls(size)
            }
    }
}
