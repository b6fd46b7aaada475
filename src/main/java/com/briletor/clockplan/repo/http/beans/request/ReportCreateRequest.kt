/*
 * Packs a report request into a Parcel and rebuilds it through CREATOR, keeping the same field
 * order on both sides. The request holds a target id, a type, a reason, a description and a list
 * of URLs. The type uses AppFuncType's own Parcel methods, so its layout sits between info_id and
 * reason.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

data class ReportCreateRequest(
    val info_id: String, val type: AppFuncType, val reason: String, val description: String, val urls: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportCreateRequest> {
            override fun createFromParcel(parcel: Parcel): ReportCreateRequest {
                // Each !! throws if a string or list was written as null.
                return ReportCreateRequest(
                    parcel.readString()!!, AppFuncType.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<ReportCreateRequest?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeString(info_id)
        type.writeToParcel(this, flags)
        writeString(reason)
        writeString(description)
        writeStringList(urls)
    }
}
