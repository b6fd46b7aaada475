/*
 * Carries seven nullable string fields for object storage access (key id, key secret, token,
 * expiration, uri, endpoint, bucket) across an Android Parcel. writeToParcel and
 * Creator.createFromParcel handle the fields in the same fixed order.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class OssFormatBean(
    var access_key_id: String?,
    var access_key_secret: String?,
    var security_token: String?,
    var expiration: String?,
    var uri: String?,
    var endpoint: String?,
    var bucket: String?,
) : Parcelable {
    class Creator : Parcelable.Creator<OssFormatBean> {
        /**
         * Reads the strings by position, in the order writeToParcel wrote them, and null strings
         * come back as null. Reordering either side shifts values silently into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): OssFormatBean {
            return OssFormatBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OssFormatBean?> {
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
        parcel.writeString(access_key_id)
        parcel.writeString(access_key_secret)
        parcel.writeString(security_token)
        parcel.writeString(expiration)
        parcel.writeString(uri)
        parcel.writeString(endpoint)
        parcel.writeString(bucket)
    }

}
