/*
 * Holds a launch code and an app widget id so both can be passed between components as a
 * Parcelable.
 */
package com.briletor.clockplan.module.scheme

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class SchemeLaunchBean(
        var code: SchemeLaunchCode?,
        var appwidgetId: String?
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val code = this.code
        // A leading int flag marks whether a code follows. 0 means null; 1 means the code's name
        // string is written next.
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            code.writeToParcel(parcel, flags)
        }
        parcel.writeString(appwidgetId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchemeLaunchBean> {
        override fun createFromParcel(parcel: Parcel): SchemeLaunchBean {
            // Reads must mirror the order in writeToParcel: the flag, then the code only when the
            // flag is 1, then appwidgetId.
            return SchemeLaunchBean(
                    if (parcel.readInt() == 0) null else SchemeLaunchCode.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SchemeLaunchBean?> {
            return arrayOfNulls(size)
        }
    }
}
