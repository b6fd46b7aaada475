/*
 * Holds the file names to upload and a FileRouteType and sends them through a Parcel: the names go
 * as a string list and the route as its enum name.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

import com.briletor.clockplan.repo.http.beans.FileRouteType

data class UploadImgRequest(
    val filenames: List<String>, val path_type: FileRouteType
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadImgRequest> {
            override fun createFromParcel(parcel: Parcel) = UploadImgRequest(
                parcel.createStringArrayList()!!, FileRouteType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = Array<UploadImgRequest?>(size){ null }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeStringList(filenames)
        writeString(path_type.name)
    }
}
