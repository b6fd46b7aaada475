/*
 * Combines paging with a long date value and writes the nested page inline, ahead of the date,
 * rather than as a separate parcelable.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

data class MainPlanRequestPage (
    val page: BaseRequestPage,
    val date: Long
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MainPlanRequestPage> {
        override fun createFromParcel(parcel: Parcel): MainPlanRequestPage {
            // Reads the page's two ints through its creator first and then the long, mirroring
            // writeToParcel, so changing only one side's order misaligns every field.
            return MainPlanRequestPage(
                BaseRequestPage.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MainPlanRequestPage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.page.writeToParcel(parcel, flags)
        parcel.writeLong(this.date)
    }

    override fun describeContents(): Int {
        return 0
    }
}
