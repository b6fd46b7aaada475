/*
 * Parcelable bundle of a MainMatterBean plus two advanced-option flags, used to pass plan-creation
 * parameters in one object. The bean is written first through its own writeToParcel, then both
 * flags are written as ints.
 */
package com.briletor.clockplan.module.plan.activity

import android.os.Parcel
import android.os.Parcelable

import com.briletor.clockplan.repo.http.beans.MainMatterBean
import kotlinx.parcelize.parcelableCreator

data class CreatePlanParamConcat(
    val mainMatterBean: MainMatterBean,
    val is_adv_custom: Boolean,
    val is_adv_unlock: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreatePlanParamConcat> {
            override fun createFromParcel(parcel: Parcel): CreatePlanParamConcat {
                // Fields are read in the same order writeToParcel wrote them: the bean first
                // through its parcelize creator, then the two flags.
                return CreatePlanParamConcat(
                    parcelableCreator<MainMatterBean>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CreatePlanParamConcat?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mainMatterBean.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0. They are read back with != 0, so any non-zero value means
        // true.
        parcel.writeInt(if (is_adv_custom) 1 else 0)
        parcel.writeInt(if (is_adv_unlock) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
