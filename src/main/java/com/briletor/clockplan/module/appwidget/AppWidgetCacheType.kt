/*
 * Widget cache kind, parcelled as its enum constant name, with PLAN as the only value.
 */
package com.briletor.clockplan.module.appwidget

import android.os.Parcel
import android.os.Parcelable

enum class AppWidgetCacheType : Parcelable {
    PLAN;

    companion object CREATOR : Parcelable.Creator<AppWidgetCacheType> {
        override fun createFromParcel(parcel: Parcel): AppWidgetCacheType {
            // valueOf throws if the name read matches no constant, and the !! throws on a null
            // string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppWidgetCacheType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
