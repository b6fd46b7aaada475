/*
 * Parcelable enum telling whether a plan was removed, created or changed. It is stored in a parcel
 * as its constant name and restored by name lookup.
 */
package com.briletor.clockplan.repo.event

import android.os.Parcel
import android.os.Parcelable

enum class PlanChangeType : Parcelable {
    REMOVE,
    CREATE,
    CHANGE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PlanChangeType> {
        override fun createFromParcel(parcel: Parcel): PlanChangeType {
            // An unknown name throws IllegalArgumentException and a null string throws
            // NullPointerException, so written names must match current constants.
            return PlanChangeType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlanChangeType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanChangeType> = Creator()
    }
}
