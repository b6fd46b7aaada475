/*
 * Wraps a list of friend ids so it can travel through a Parcel: writeToParcel writes the list as
 * strings and CREATOR reads it back with createStringArrayList.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

data class ReportPlanWidgets(val friend_ids: List<String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportPlanWidgets> {
            override fun createFromParcel(parcel: Parcel): ReportPlanWidgets {
                // An empty list comes back as an empty list, not null.
                return ReportPlanWidgets(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<ReportPlanWidgets?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeStringList(friend_ids)
    }
}
