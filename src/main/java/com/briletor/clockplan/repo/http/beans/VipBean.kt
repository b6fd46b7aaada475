/*
 * Describes one VIP membership plan, or a user's membership state, read from Gson-parsed JSON;
 * four fields are renamed from their JSON keys, and several optional fields have defaults for
 * direct construction. The expiry checks compare expire_date with System.currentTimeMillis, so
 * expire_date is read as milliseconds since the epoch and the results change over time. The plan
 * is passed between components as a Parcelable, and CREATOR must read the fourteen values in the
 * same order and types that writeToParcel writes them.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.briletor.clockplan.module.vip.PayBuriedProvider

data class VipBean(
    var expire_date: Long,//过期时间
    var name: String?,//会员名称
    @SerializedName("discount_price")
    var price: Float,//现价
    @SerializedName("original_price")
    var originPrice: Float,//原价
    @SerializedName("brand")
    var icon: String?,//品牌图标

    @SerializedName("description")
    var desc: String?,//描述
    var user_center_description: String? = null,
    var user_center_expired_description: String? = null,
    var is_default: Boolean = false,//是否默认选中
    var is_show_original_price: Boolean = false,//是否显示原价
    var is_show_discount_price: Boolean = false,//是否显示折扣
    var is_show_brand: Boolean = false,//是否显示品牌
    var buy_button_name: String = "",//购买按钮文字
    var type: String? = null,
) : Parcelable, PayBuriedProvider {
    /**
     * Counts as VIP up to and including the expiry millisecond; an expire_date of 0 or any past
     * time gives false.
     */
    fun isVip(): Boolean {
//        当前时间未超过过期时间
        return System.currentTimeMillis() <= expire_date
    }

    /**
     * The threshold is 100 × 365 days in milliseconds, which is 3,153,600,000,000, ignoring leap
     * days. A plan that expires 50 years from now is VIP but not forever.
     */
    fun isForeverVip(): Boolean {
//        永久VIP
        return isVip() && expire_date - System.currentTimeMillis() > 100L * 365 * 24 * 60 * 60 * 1000L
    }

    /**
     * Requires expire_date above 0, so a zero or negative value makes both isVip and isExpireVip
     * false, which reads as never having had a membership.
     */
    fun isExpireVip(): Boolean {
//        VIP过期
        return !isVip() && expire_date > 0
    }

    /**
     * A null name or a null type is reported as an empty string, so these provider methods never
     * return null.
     */
    override fun getComboName(): String {
        return name ?: ""
    }

    override fun getComboId(): String {
        return type ?: ""
    }

    /**
     * Returns the same fixed label for every instance, whatever its type.
     */
    override fun getBuriedComboType(): String {
        return "会员充值"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipBean> {
            override fun createFromParcel(parcel: Parcel): VipBean {
                // The !! on buy_button_name throws if a null string is read; writeToParcel never
                // writes one, because that field is non-null.
                return VipBean(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<VipBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(expire_date)
        parcel.writeString(name)
        parcel.writeFloat(price)
        parcel.writeFloat(originPrice)
        parcel.writeString(icon)
        parcel.writeString(desc)
        parcel.writeString(user_center_description)
        parcel.writeString(user_center_expired_description)
        // Booleans travel as the ints 1 or 0 and are read back with != 0.
        parcel.writeInt(if (is_default) 1 else 0)
        parcel.writeInt(if (is_show_original_price) 1 else 0)
        parcel.writeInt(if (is_show_discount_price) 1 else 0)
        parcel.writeInt(if (is_show_brand) 1 else 0)
        parcel.writeString(buy_button_name)
        parcel.writeString(type)
    }

    /**
     * All fourteen fields take part, so plans that differ only in a display flag or in their
     * button text are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipBean) return false

        if (expire_date != other.expire_date) return false
        if (name != other.name) return false
        if (price.compareTo(other.price) != 0) return false
        if (originPrice.compareTo(other.originPrice) != 0) return false
        if (icon != other.icon) return false
        if (desc != other.desc) return false
        if (user_center_description != other.user_center_description) return false
        if (user_center_expired_description != other.user_center_expired_description) return false
        if (is_default != other.is_default) return false
        if (is_show_original_price != other.is_show_original_price) return false
        if (is_show_discount_price != other.is_show_discount_price) return false
        if (is_show_brand != other.is_show_brand) return false
        if (buy_button_name != other.buy_button_name) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the same fourteen fields in equals order using the multiplier 31, with each nullable
     * string adding 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = expire_date.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + originPrice.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (user_center_description?.hashCode() ?: 0)
        result = 31 * result + (user_center_expired_description?.hashCode() ?: 0)
        result = 31 * result + (if (is_default) 1 else 0)
        result = 31 * result + (if (is_show_original_price) 1 else 0)
        result = 31 * result + (if (is_show_discount_price) 1 else 0)
        result = 31 * result + (if (is_show_brand) 1 else 0)
        result = 31 * result + buy_button_name.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all fourteen fields, so any change to the field list must be mirrored here as well as
     * in equals, hashCode and both parcel methods.
     */
    override fun toString(): String {
        return "VipBean(expire_date=$expire_date, name=$name, price=$price, originPrice=$originPrice, icon=$icon, desc=$desc, user_center_description=$user_center_description, user_center_expired_description=$user_center_expired_description, is_default=$is_default, is_show_original_price=$is_show_original_price, is_show_discount_price=$is_show_discount_price, is_show_brand=$is_show_brand, buy_button_name=$buy_button_name, type=$type)"
    }


}
