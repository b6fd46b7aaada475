package com.briletor.permission

import android.content.Context

/**
 * The app's label, or default when it cannot be read.
 */
fun Context.getPermissionAppName(default: String): String =
    try {
        packageManager.getApplicationLabel(applicationInfo).toString()
    } catch (e: Exception) {
        default
    }

/**
 * dp to pixels, rounded.
 */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
