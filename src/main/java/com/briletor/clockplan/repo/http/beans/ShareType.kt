/*
 * Lists the share targets, each pairing a display title and icon resource with an optional social
 * SDK media constant and the app package names that can handle it. The titles come from
 * getGlobalString when the enum class is first initialized. When parceled, only the constant's
 * name is written and then read back through valueOf, so the same enum instance is restored rather
 * than a copy.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R
import com.umeng.socialize.bean.SHARE_MEDIA

enum class ShareType(
    var title: String,
    var icon: Int,
    var shareMedia: SHARE_MEDIA? = null,
    var packages: List<String>
) : Parcelable {
    WX(
        title = getGlobalString(R.string.share_wx),
        icon = R.mipmap.icon_share_wx,
        shareMedia = SHARE_MEDIA.WEIXIN,
        packages = arrayListOf("com.tencent.mm")
    ),
    QQ(
        title = getGlobalString(R.string.share_qq),
        icon = R.mipmap.icon_share_qq,
        shareMedia = SHARE_MEDIA.QQ,
        packages = arrayListOf("com.tencent.mobileqq", "com.tencent.tim")
    ),
    WXCIRCLE(
        title = getGlobalString(R.string.share_wxcircle),
        icon = R.mipmap.icon_share_wxcircle,
        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE,
        packages = arrayListOf("com.tencent.mm")
    ),
    QQZONE(
        title = getGlobalString(R.string.share_qqzone),
        icon = R.mipmap.icon_share_qqzone,
        shareMedia = SHARE_MEDIA.QZONE,
        packages = arrayListOf("com.tencent.mobileqq", "com.tencent.tim")
    ),
    DOUYIN(
        title = getGlobalString(R.string.share_douyin),
        icon = R.mipmap.icon_share_douyin,
        shareMedia = SHARE_MEDIA.BYTEDANCE,
        packages = arrayListOf("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite")
    ),
    /**
     * Maps to the generic MORE media constant and accepts either of two app packages.
     */
    KUAISHOU(
        title = getGlobalString(R.string.share_kuaishou),
        icon = R.mipmap.icon_share_kuaishou,
        shareMedia = SHARE_MEDIA.MORE,
        packages = arrayListOf("com.smile.gifmaker", "com.kuaishou.nebula")
    ),
    WEIBO(
        title = getGlobalString(R.string.share_weibo),
        icon = R.mipmap.icon_share_weibo,
        shareMedia = SHARE_MEDIA.SINA,
        packages = arrayListOf("com.sina.weibo")
    ),
    /**
     * Has no shareMedia (it stays null) and an empty package list, so code that works from either
     * field gets nothing for this entry.
     */
    COPY(
        title = getGlobalString(R.string.copy_command),
        icon = R.mipmap.icon_share_copy,
        packages = arrayListOf()
    );

    override fun describeContents() = 0

    /**
     * Writing only the name keeps the parcel independent of the field values, but createFromParcel
     * then depends on the constant names staying unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object CREATOR : Parcelable.Creator<ShareType> {
        // Throws if the parcel holds a null string (through !!) or a name that matches no constant
        // (through valueOf).
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ShareType?> = arrayOfNulls(size)
    }
}
