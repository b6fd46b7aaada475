/*
 * Holds one day choice as a checked flag, an index and a name, and can be parcelled. It also
 * implements CheckableUtil.CheckableBehavior, so a selection helper can set the flag through
 * changeChecked and read it through isChecked.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.base.utils.checkable.CheckableUtil

/**
 * @Description 星期参数
 */
data class WeekBean(
    var checked: Boolean,
    var index: Int,
    var name: String
) : Parcelable, CheckableUtil.CheckableBehavior {
    /**
     * The Boolean travels as an Int: any non-zero value reads as true, matching the 1 or 0 that
     * writeToParcel writes.
     */
    constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readInt(),
        source.readString()!!
    )

    override fun changeChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun isChecked() = checked

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (checked) 1 else 0))
        dest.writeInt(index)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeekBean> =
            object : Parcelable.Creator<WeekBean> {
                override fun createFromParcel(source: Parcel): WeekBean =
                    WeekBean(source)

                override fun newArray(size: Int): Array<WeekBean?> =
                    arrayOfNulls(size)
            }
    }
}
