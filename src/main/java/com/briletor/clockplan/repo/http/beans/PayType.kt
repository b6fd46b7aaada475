/*
 * Lists the payment options, each with a display title and an icon resource. Each option is
 * parcelled by its constant name, so reading it back restores the same enum instance.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R

/**
 * @param title　支付类型名称
 * @param icon 图标资源id
 */
enum class PayType (
    var title: String,
    var icon: Int,
) : Parcelable {

    /**
     * The titles come from getGlobalString once, when the enum class is initialised, not on each
     * access.
     */
    ALIPAY(getGlobalString(R.string.alipay), R.mipmap.icon_alipay77x77),
    WECHAT(getGlobalString(R.string.weixin), R.mipmap.icon_wx_77x77),
    APPLE("apple", R.mipmap.ic_launcher);


    class Creator : Parcelable.Creator<PayType> {
        override fun createFromParcel(parcel: Parcel): PayType {
            // valueOf throws if the string names no constant, and !! throws on a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PayType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
