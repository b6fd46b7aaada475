/*
 * Derives VIP state from a single expiry timestamp compared with the current wall-clock
 * milliseconds, and the parcel carries only that long. Each check reads the clock separately, so
 * results can change between calls. An expire_date of 0 counts as expired only if the clock is
 * past 0, and never counts as forever VIP.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>vip信息</p>
 */
data class UserVipBean(
    // 过期时间
    var expire_date: Long
) : Parcelable {
    /**
     * vip
     */
    fun isVip() = System.currentTimeMillis() <= expire_date

    /**
     * 永久vip
     */
    fun isForeverVip(): Boolean {
        // The threshold is computed as a Long: 100×365×24×60×60×1000 = 3,153,600,000,000 ms, so an
        // expiry more than about 100 years away counts as forever.
        return isVip() && expire_date - System.currentTimeMillis() > 100L * 365 * 24 * 60 * 60 * 1000
    }

    /**
     * 过期vip
     */
    fun isExpireVip() = !isVip() && expire_date > 0L

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only expire_date, which createFromParcel reads back as the sole constructor argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(expire_date)
    }

    companion object CREATOR : Parcelable.Creator<UserVipBean> {
        override fun createFromParcel(parcel: Parcel): UserVipBean {
            return UserVipBean(parcel.readLong())
        }

        override fun newArray(size: Int): Array<UserVipBean?> {
            return arrayOfNulls(size)
        }
    }

}
