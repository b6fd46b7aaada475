/*
 * Holds a page number and page size for paged requests, and parcels them as two ints.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

data class BaseRequestPage(
    var page: Int,
    var page_size: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BaseRequestPage> {
        override fun createFromParcel(parcel: Parcel): BaseRequestPage {
            // Kotlin evaluates arguments left to right, so the first int read becomes page and the
            // second becomes page_size, matching the write order.
            return BaseRequestPage(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BaseRequestPage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.page)
        parcel.writeInt(this.page_size)
    }

    override fun describeContents(): Int {
        return 0
    }
}
