/*
 * Holds a notification's payload: an optional sender, a cover, text fields, extra data and a
 * landing target, made Parcelable by hand. writeToParcel and createFromParcel must handle the
 * fields in the same order: friend, four strings, a presence flag followed by land_type, then
 * land_uri.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * <p>通知类</p>
 */

data class Tip(
    // 通知人
    val friend: UserBean? = null,
    // 封面图
    val cover: String? = null,
    // 标题
    val title: String? = null,
    // 描述
    val body: String? = null,
    // 额外携带字段
    val extra: String? = null,
    // 跳转类型
    val land_type: LandType?,
    // 落地页
    val land_uri: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(friend, flags)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(extra)
        // The int 0 marks a missing land_type. When it is present, LandType writes itself inline
        // rather than through writeParcelable, so the reading side must check the flag before
        // calling LandType.createFromParcel.
        if (land_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            land_type.writeToParcel(parcel, flags)
        }
        parcel.writeString(land_uri)
    }

    companion object CREATOR : Parcelable.Creator<Tip> {
        /**
         * Positional arguments follow the write order exactly, and friend is read with Tip's class
         * loader so that UserBean can be resolved.
         */
        override fun createFromParcel(parcel: Parcel): Tip =
            Tip(
                parcel.readParcelable<UserBean>(Tip::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LandType.createFromParcel(parcel),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Tip?> = arrayOfNulls(size)
    }

}
