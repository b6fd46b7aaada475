/*
 * Tries the resource-identifier strategy first, then the window-insets strategy, returning the
 * first positive height, or 0 when both give nothing.
 */
package com.briletor.permission.util

import android.content.Context

fun Context.getPermissionStatusBarHeight(): Int {
    var statusBarHeight = PermissionStatusBar_Identifier().getStatusBarHeight(this)
    if (statusBarHeight > 0) {
        return statusBarHeight
    }
    statusBarHeight = PermissionStatusBar_WindowInsets().getStatusBarHeight(this)
    if (statusBarHeight > 0) {
        return statusBarHeight
    }
    return 0
}
