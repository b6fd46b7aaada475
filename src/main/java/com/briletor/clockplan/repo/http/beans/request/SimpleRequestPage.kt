/*
 * Wraps one BaseRequestPage for Parcel transfer and hands both writing and reading to
 * BaseRequestPage's own Parcelable code, so the parcel layout is exactly that page's layout with
 * nothing added.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

data class SimpleRequestPage(val page: BaseRequestPage) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleRequestPage> {
            override fun createFromParcel(parcel: Parcel) = SimpleRequestPage(
                BaseRequestPage.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SimpleRequestPage?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        page.writeToParcel(this, flags)
    }
}
