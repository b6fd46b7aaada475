/*
 * Detects the device maker from Build.BRAND and opens maker-specific settings screens, falling
 * back to this app's system detail page. goPermissionSetting picks a vendor function by brand.
 * Most vendor functions try one or more explicit components or launch intents in order, and call
 * gotoAppDetail only when all of them throw. Every launcher returns true only when startActivity
 * did not throw. The battery helpers check for, and ask the user for, exemption from battery
 * optimization.
 */
package com.briletor.base.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import com.orhanobut.logger.Logger

/**
 * Each brand check lowercases Build.BRAND, so "Redmi" and "REDMI" both match. A null brand gives
 * null, which never equals the string, so the check returns false.
 */
fun isRedmi(): Boolean {
    return Build.BRAND?.lowercase() == "redmi"
}

fun isSmartisan(): Boolean {
    return Build.BRAND?.lowercase() == "smartisan"
}

fun isLetv(): Boolean {
    return Build.BRAND?.lowercase() == "letv"
}

fun isSamsung(): Boolean {
    return Build.BRAND?.lowercase() == "samsung"
}

fun isMeizu(): Boolean {
    return Build.BRAND?.lowercase() == "meizu"
}

fun isVivo(): Boolean {
    return Build.BRAND?.lowercase() == "vivo"
}

fun isOppo(): Boolean {
    return Build.BRAND?.lowercase() == "oppo"
}

fun isXiaomi(): Boolean {
    return Build.BRAND?.lowercase() == "xiaomi"
}

fun isHuawei(): Boolean {
    // Honor devices are treated as Huawei here. The elvis operator turns a null brand into false.
    return Build.BRAND?.lowercase()?.let { it == "huawei" || it == "honor" } ?: false
}

/**
 * 跳转APP详情页
 */
fun Context.gotoAppDetail(): Boolean {
    try {
        // NEW_TASK lets this start from a non-Activity context. The data URI is "package:" plus
        // this context's packageName, which selects this app's details screen.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
        return true
    } catch (e: Exception) {
        // Any failure is logged with its full stack trace and then reported as false.
        Logger.wtf("跳转appDetail失败:${e.stackTraceToString()}")
    }
    return false
}

/**
 * 按手机厂商跳转对应的权限管理页面
 */
fun Context.goPermissionSetting(): Boolean {
    // The first matching branch wins, and each brand check compares against a different string.
    // Unmatched brands go straight to the generic detail page.
    return when {
        isHuawei() -> goHuaweiPermissionSetting()
        // `or` is the non-short-circuit Boolean operator, so both checks run. Redmi devices get
        // the Xiaomi screen.
        isXiaomi() or isRedmi() -> goXiaomiPermissionSetting()
        isOppo() -> goOppoPermissionSetting()
        isVivo() -> goVivoPermissionSetting()
        isMeizu() -> goMeizuPermissionSetting()
        isSamsung() -> goSamsungPermissionSetting()
        isSmartisan() -> goSmartisanPermissionSetting()
        isLetv() -> goLetvPermissionSetting()
        else -> gotoAppDetail()
    }
}

/**
 * 跳转到华为的权限管理页面
 */
fun Context.goHuaweiPermissionSetting(): Boolean {
    try {
        // The action string is this app's package name. The explicit component set below decides
        // which screen opens.
        val intent = Intent(packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val comp = ComponentName(
            "com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"
        )
        intent.component = comp
        startActivity(intent)
        return true
    } catch (e: Exception) {
    }
    // This line is reached only when starting the Huawei manager threw.
    return gotoAppDetail()
}

/**
 * 跳转到小米的应用后台配置页面
 */
fun Context.goXiaomiPermissionSetting(): Boolean {
    try {
        val packageName = this.packageName
        val appName = getAppName("")
        val intent = Intent(packageName)
        intent.putExtra("package_name", packageName)
        intent.putExtra("package_label", appName)
        val comp = ComponentName(
            "com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
        )

        intent.component = comp
        startActivity(intent)
        return true
    } catch (e: Exception) {
    }
    return gotoAppDetail()
}

/**
 * 跳转到OPPO的权限管理页面
 */
fun Context.goOppoPermissionSetting(): Boolean {
    // Each goActivity starts a package's launch intent. `||` stops at the first success, so
    // gotoAppDetail runs only after every candidate has failed.
    return goActivity("com.coloros.oppoguardelf") || goActivity(
        "com.coloros.phonemanager"
    ) || goActivity("com.oppo.safe") || goActivity(
        "com.coloros.oppoguardelf"
    ) || goActivity("com.coloros.safecenter") || gotoAppDetail()
}

/**
 * 跳转到vivo的权限管理页面
 */
fun Context.goVivoPermissionSetting(): Boolean {
    // There is no detail-page fallback here: any exception returns false.
    return try {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = ComponentName(
            "com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"
        )
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * 跳转到魅族的权限管理系统
 */
fun Context.goMeizuPermissionSetting(): Boolean {
    return goActivity("com.meizu.safe")
}

/**
 * 跳转到三星的权限管理系统
 */
fun Context.goSamsungPermissionSetting(): Boolean {
    // The two packages are tried in order, and the detail page is used only if both fail.
    return goActivity("com.samsung.android.sm_cn") || goActivity(
        "com.samsung.android.sm"
    ) || gotoAppDetail()
}

/**
 * 跳转到锤子的权限管理系统
 */
fun Context.goSmartisanPermissionSetting(): Boolean {
    // This behaves the same as goActivity(...) || gotoAppDetail().
    return if (goActivity("com.smartisanos.security")) true else gotoAppDetail()
}

/**
 * 跳转到乐视的自启动管理系统
 */
fun Context.goLetvPermissionSetting(): Boolean {
    // This opens an explicit activity rather than a launch intent, and falls back to nothing.
    return goActivity(
        "com.letv.android.letvsafe",
        "com.letv.android.letvsafe.AutobootManageActivity"
    )
}

fun Context.goActivity(packageName: String): Boolean {
    return try {
        // An exception from startActivity, including one caused by the launch-intent lookup, is
        // caught and reported as false.
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
        true
    } catch (e: Exception) {
        false
    }
}

fun Context.goActivity(packageName: String, activityName: String): Boolean {
    return try {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The explicit package/activity pair is started in a new task. A missing or non-exported
        // activity throws, which yields false.
        intent.component = ComponentName(packageName, activityName)
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * 判断手机是否为鸿蒙操作系统
 */
fun isHarmony(): Boolean {
    if (isHuawei()) {
        try {
            // Loading this class succeeds only if it exists at runtime. Its presence is taken as
            // HarmonyOS, and it is probed only on Huawei/Honor brands.
            Class.forName("ohos.utils.Scope")
            return true
        } catch (e: Exception) {
            return false
        }

    }
    return false
}

/**
 * @return true 可后台运行  false 被限制后台
 */
fun Context.isIgnoringBatteryOptimizations(): Boolean {
    val pm = getSystemService(Context.POWER_SERVICE)

    if (pm is PowerManager) {
        // PowerManager.isIgnoringBatteryOptimizations exists from API 23 onward. Older versions,
        // and a service that is not a PowerManager, report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pm.isIgnoringBatteryOptimizations(packageName)
        } else false
    }

    return false
}

/**
 * 请求后台运行
 */
fun Context.requestIgnoreBatteryOptimizations(): Boolean {
    try {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // A true result only means the system request screen was started, not that the user
        // granted the exemption.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
        return true
    } catch (e: Exception) {
    }
    return false
}
