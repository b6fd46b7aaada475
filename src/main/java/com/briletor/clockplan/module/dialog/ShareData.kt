/*
 * Carries the icon, title, description and link of one share as a Parcelable. writeToParcel writes
 * the four strings in a fixed order, and CREATOR reads them back in that same order, so the two
 * must change together.
 */
package com.briletor.clockplan.module.dialog

import android.os.Parcel
import android.os.Parcelable

data class ShareData(
        val icon: String,
        val title: String,
        val desc: String,
        val link: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.icon)
        out.writeString(this.title)
        out.writeString(this.desc)
        out.writeString(this.link)
    }

    companion object CREATOR : Parcelable.Creator<ShareData> {
        override fun createFromParcel(parcel: Parcel): ShareData {
            // The non-null assertions hold for data written by writeToParcel, because every field
            // is a non-null String.
            return ShareData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShareData?> {
            return arrayOfNulls(size)
        }
    }

}
