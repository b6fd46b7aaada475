/*
 * Lists the function kinds a request can name, and parcels each one as its constant name, which
 * createFromParcel turns back into the constant with valueOf.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcel
import android.os.Parcelable

enum class AppFuncType : Parcelable {
    USER_FRIEND, PLAN, PLAN_COMMENT,
    PLAN_ATTENDANCE, PLAN_ATTENDANCE_COMMENT,
    TIP_FRIEND, TIP_SYSTEM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<AppFuncType> {
        override fun createFromParcel(parcel: Parcel): AppFuncType {
            // A null string fails at the !! and a name with no matching constant makes valueOf
            // throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppFuncType?> {
            return arrayOfNulls(size)
        }
    }
}
