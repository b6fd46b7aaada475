/*
 * Records one login: app build and channel, device, login time and sign-in method. @Parcelize
 * makes it Parcelable so it can be passed in Bundles.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginRecordBean(
    var app_platform: AppPlatformEnum,
    var app_channel: String,
    var app_version: String, //应用版本值
    var app_build_version: String, //应用构建版本值
    var device_type: String,
    var device_manufacturer: String,
    var login_time: Long,
    var login_type: LoginTypeEnum
) : Parcelable
