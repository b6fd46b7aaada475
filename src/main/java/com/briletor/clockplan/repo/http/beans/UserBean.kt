/*
 * Holds a user profile that Gson fills in (vipBean comes from the "vip" key) and that is passed
 * around as a hand-written Parcelable. The VIP checks delegate to UserVipBean and return false
 * when no VIP data is present. writeToParcel and CREATOR.createFromParcel must stay in lockstep:
 * the same field order, a 0/1 presence flag before every nullable nested object or list, and a
 * count before list elements. The class is open, but CREATOR always builds a plain UserBean, so a
 * subclass's type and extra fields do not survive a parcel round trip.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * <p>用户信息</p>
 */
open class UserBean(
    // 用户id
    var id: String? = null,
    // 用户昵称
    var nickname: String = "",
    // 用户头像
    var avatar: String? = null,
    // 个性签名
    var signature: String? = null,
    // 生日日期
    var birthday: String? = null,
    // 性别
    var gender: Gender = Gender.UNKNOWN,
    // 国家
    var country: String? = null,
    // 城市
    var city: String? = null,
    // 账号创建时间
    var created_time: Long = 0L,
    // vip信息
    @SerializedName("vip")
    var vipBean: UserVipBean? = null,
    // 登陆记录
    var logins: List<LoginRecordBean>? = null,
    // 登陆授权
    var auths: List<LoginAuthBean>? = null
) : Parcelable {
    /**
     * vip
     */
    fun isVip() = vipBean?.isVip() == true

    /**
     * 永久vip
     */
    fun isForeverVip(): Boolean = vipBean?.isForeverVip() == true

    /**
     * 过期vip
     */
    fun isExpireVip(): Boolean = vipBean?.isExpireVip() == true

    /**
     * The class is not a data class, so this string is written out by hand and only shows
     * properties listed here; a new field has to be added here too.
     */
    override fun toString(): String {
        return "UserBean(id=$id, nickname='$nickname', avatar=$avatar, signature=$signature, birthday=$birthday, gender=$gender, country=$country, city=$city, created_time=$created_time, vipBean=$vipBean, logins=$logins, auths=$auths)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // nickname is non-null, so a string is always written here, which the !! on the read side
        // depends on.
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(signature)
        parcel.writeString(birthday)
        // gender is non-null and writes itself inline with no presence flag, matching
        // Gender.CREATOR on the read side.
        gender.writeToParcel(parcel, flags)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeLong(created_time)
        // A 0 means no VIP data. A 1 is followed by UserVipBean's own content, its expiry long.
        if (vipBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A safe call is used because a mutable property cannot be smart-cast after the null
            // check.
            vipBean?.writeToParcel(parcel, flags)
        }
        // List layout: flag, then count, then each element. For example, two logins write 1, 2,
        // record, record; an empty list writes 1, 0; a null list writes just 0.
        if (logins == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logins!!.size)
            logins!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (auths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(auths!!.size)
            auths!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserBean> {
        override fun createFromParcel(parcel: Parcel): UserBean {
            val id = parcel.readString()
            // Throws NullPointerException if this slot holds null, which writeToParcel never
            // produces.
            val nickname = parcel.readString()!!
            val avatar = parcel.readString()
            val signature = parcel.readString()
            val birthday = parcel.readString()
            val gender = Gender.CREATOR.createFromParcel(parcel)
            val country = parcel.readString()
            val city = parcel.readString()
            val createdTime = parcel.readLong()
            val vipBean =
                if (parcel.readInt() == 0) null else UserVipBean.CREATOR.createFromParcel(parcel)
            val logins = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                // The count read from the parcel doubles as the initial capacity, and the loop
                // consumes exactly that many elements so the following auths flag lines up.
                val result = ArrayList<LoginRecordBean>(length)
                repeat(length) {
                    // The creator is looked up through kotlinx.parcelize's parcelableCreator; the
                    // auths list below uses LoginAuthBean.CREATOR directly instead.
                    result.add(parcelableCreator<LoginRecordBean>().createFromParcel(parcel))
                }
                result
            }
            val auths = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val result = ArrayList<LoginAuthBean>(length)
                repeat(length) {
                    result.add(LoginAuthBean.CREATOR.createFromParcel(parcel))
                }
                result
            }
            // Arguments are positional and must keep the constructor's order.
            return UserBean(
                id, nickname, avatar,
                signature, birthday, gender,
                country, city, createdTime,
                vipBean, logins, auths
            )
        }

        override fun newArray(size: Int): Array<UserBean?> {
            return arrayOfNulls(size)
        }
    }
}
