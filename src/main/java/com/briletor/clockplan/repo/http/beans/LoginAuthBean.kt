/*
 * Wraps a single LoginTypeEnum and parcels it by passing the work to that value's own
 * writeToParcel.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LoginAuthBean(
    var type: LoginTypeEnum
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            type.writeToParcel(this,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LoginAuthBean> {
        override fun createFromParcel(parcel: Parcel): LoginAuthBean {
            // parcelableCreator looks up LoginTypeEnum's CREATOR by reflection, and that CREATOR
            // reads back exactly what type.writeToParcel wrote. The bean puts no other data in the
            // parcel.
            return LoginAuthBean(
                parcelableCreator<LoginTypeEnum>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LoginAuthBean?> {
            return arrayOfNulls(size)
        }
    }
}
