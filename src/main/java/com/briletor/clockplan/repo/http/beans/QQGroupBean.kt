/*
 * Holds a group's id, name and key and passes them through a Parcel as three strings in that fixed
 * order. The Creator reads them back in the same order, so adding or moving a field needs the same
 * change on both sides.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * QQ群分享数据类型
 */
data class QQGroupBean(var group_id: String, var group_name: String, var key: String) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.group_id)
        out.writeString(this.group_name)
        out.writeString(this.key)
    }

    class Creator : Parcelable.Creator<QQGroupBean> {
        override fun createFromParcel(parcel: Parcel): QQGroupBean {
            // Each !! throws a NullPointerException if a null string is read, for example from a
            // Parcel whose layout differs from writeToParcel.
            return QQGroupBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QQGroupBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QQGroupBean> = Creator()
    }
}
