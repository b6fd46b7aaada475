/*
 * Holds one app-version record parsed by Gson, with three fields mapped from differently named
 * JSON keys, and passes it between Android components as a Parcelable. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them. Both must also agree on the
 * flag, size and items layout used for each package list.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import com.briletor.clockplan.module.mainSceneMQ.MainSceneMQPojo

data class VersionBean(
    var name: String,//版本名
    @SerializedName("description")
    var comment: String,//新版本描述
    @SerializedName("app_build_version")
    var code: Int,//版本号
    @SerializedName("is_force_update")
    var force_update: Boolean,//是否强制更新
    var main_packages: List<Packages>?,//主要更新包集合
    var sub_packages: List<Packages>?,//备用更新包集合
) : Parcelable, MainSceneMQPojo {
    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up when it
     * unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<VersionBean> {
        override fun createFromParcel(parcel: Parcel): VersionBean {
            return VersionBean(parcel)
        }

        override fun newArray(size: Int): Array<VersionBean?> {
            return arrayOfNulls(size)
        }
    }

    // Each list is written as a presence flag, then its size, then the packages one after another
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Packages>().createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Packages>().createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(comment)
        parcel.writeInt(code)
        parcel.writeInt(if (force_update) 1 else 0)
        // Copying the var into a local lets the null check smart-cast it. A null list writes only
        // 0, while an empty list writes 1 and then size 0, so the two cases stay distinct after a
        // round trip.
        val mainPackages = main_packages
        if (mainPackages == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(mainPackages.size)
            for (packages in mainPackages) packages.writeToParcel(parcel, flags)
        }
        val subPackages = sub_packages
        if (subPackages == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(subPackages.size)
            for (packages in subPackages) packages.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field, including both package lists element by element. Two beans that differ
     * only in their packages are therefore unequal, even though toString prints the same text for
     * both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionBean) return false

        if (name != other.name) return false
        if (comment != other.comment) return false
        if (code != other.code) return false
        if (force_update != other.force_update) return false
        if (main_packages != other.main_packages) return false
        if (sub_packages != other.sub_packages) return false

        return true
    }

    /**
     * Combines the same six fields as equals using the multiplier 31, with a null list
     * contributing 0, so equal beans hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + code
        result = 31 * result + (if (force_update) 1 else 0)
        result = 31 * result + (main_packages?.hashCode() ?: 0)
        result = 31 * result + (sub_packages?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VersionBean(code=$code, name='$name' comment='$comment', force_update=$force_update)"
    }
}
