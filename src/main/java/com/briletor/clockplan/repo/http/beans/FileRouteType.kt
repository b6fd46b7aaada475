package com.briletor.clockplan.repo.http.beans

/**
 * Unlike ContactInviteStatus, this enum is not Parcelable, so beans cannot write it with
 * writeToParcel.
 */
enum class FileRouteType {
    IMAGE,//图片
    AVATAR,//头像 || 抬头
    ICON,//图标
    PACKAGE,//包
    VIDEO//视频
}
