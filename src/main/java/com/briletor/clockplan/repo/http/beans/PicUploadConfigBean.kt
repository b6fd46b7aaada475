/*
 * Holds a url, an upload url and an UploadFileType for an upload. All three are parcelled as
 * strings, with the enum written by its constant name.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class PicUploadConfigBean(
    var url: String,
    var upload_url: String,
    var path_type: UploadFileType,
) : Parcelable {
    class Creator : Parcelable.Creator<PicUploadConfigBean> {
        override fun createFromParcel(parcel: Parcel): PicUploadConfigBean {
            return PicUploadConfigBean(
                parcel.readString()!!,
                parcel.readString()!!,
                UploadFileType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<PicUploadConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(upload_url)
        parcel.writeString(path_type.name)
    }
}
