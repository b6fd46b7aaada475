/*
 * Menu entries, each with a title string and an icon resource, that travel through a Parcel as
 * just the constant's name; the title and icon are not written, so reading gives back the constant
 * with its current values.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R

enum class MenuType(var title: String, var icon: Int) : Parcelable {
    DELETE(getGlobalString(R.string.delete), R.mipmap.icon_share_del_135x135),
    REPORT(getGlobalString(R.string.report), R.mipmap.icon_share_report_135x135);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MenuType> {
        /**
         * valueOf throws if the name read is null or matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<MenuType>(size)
    }
}
