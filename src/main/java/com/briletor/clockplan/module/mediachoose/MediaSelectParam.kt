/*
 * Holds the settings for a media pick: the maximum count, the local Uris already chosen, the
 * string resource shown at the limit, and an optional set of allowed MimeType values. It can cross
 * a Parcel boundary through hand-written parceling. writeToParcel and Creator.createFromParcel
 * must agree on field order: an int, a string list, an int, then the mimeType block. equals and
 * hashCode use those same four fields.
 */
package com.briletor.clockplan.module.mediachoose

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.R
import com.zhihu.matisse.MimeType

data class MediaSelectParam(
    //最大允许选择的数量
    val maxCount: Int = 1,
    //初级选择的本地Uri
    val selectedImgs: List<String> = mutableListOf(),
    //选择达到最大数量的时候的提示文本
    val maxReachHint: Int = R.string.media_select_maxreach,
    //选择的MediaType
    val mimeType: Set<MimeType>? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeStringList(selectedImgs)
        dest.writeInt(maxReachHint)
        // mimeType is written as a 1 or 0 flag, so a null set and an empty set stay distinct.
        // After a 1 come the size and each enum name, so {JPEG, PNG} writes 1, 2, "JPEG", "PNG".
        mimeType?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { type ->
                dest.writeString(type.name)
            }
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaSelectParam) return false

        if (maxCount != other.maxCount) return false
        if (selectedImgs != other.selectedImgs) return false
        if (maxReachHint != other.maxReachHint) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxCount
        result = 31 * result + selectedImgs.hashCode()
        result = 31 * result + maxReachHint
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaSelectParam> = Creator()
    }

    class Creator : Parcelable.Creator<MediaSelectParam> {
        /**
         * Reads in exactly the order writeToParcel wrote. Reordering either side shifts every
         * later read.
         */
        override fun createFromParcel(source: Parcel): MediaSelectParam = MediaSelectParam(
            maxCount = source.readInt(),
            selectedImgs = source.createStringArrayList()!!,
            maxReachHint = source.readInt(),
            mimeType = if (source.readInt() != 0) {
                val size = source.readInt()
                // The LinkedHashSet keeps the written order. MimeType.valueOf throws
                // IllegalArgumentException if a name matches no constant.
                LinkedHashSet<MimeType>(size).apply {
                    for (i in 0 until size) {
                        add(MimeType.valueOf(source.readString()!!))
                    }
                }
            } else null
        )

        override fun newArray(size: Int): Array<MediaSelectParam?> = arrayOfNulls(size)
    }
}
