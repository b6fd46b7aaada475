package com.briletor.clockplan.repo.http.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Phone-number login modes come first, and third-party account logins follow.
 */
@Parcelize
enum class LoginTypeEnum : Parcelable {
    TELEPHONE, // 手机号登录
    TELEPHONE_SMS, // 短信验证登录
    TELEPHONE_TOKEN, // 手机号token登录

    QQ, // QQ登录
    WECHAT, // 微信登录
    APPLE; // 苹果账号登录
}
