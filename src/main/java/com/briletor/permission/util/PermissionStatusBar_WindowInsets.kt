/*
 * Chains the two insets strategies: the API 30 status-bar inset is tried first, and the older
 * system-window top inset is used only when that gives 0.
 */
package com.briletor.permission.util

import android.content.Context

class PermissionStatusBar_WindowInsets : PermissionStatusBarBehavior {
    override fun getStatusBarHeight(context: Context): Int {
        val statusBarHeight = PermissionStatusBar_WindowInsetsV30().getStatusBarHeight(context)
        if (statusBarHeight > 0) {
            return statusBarHeight
        }
        // Falls back to the pre-API 30 insets
        return PermissionStatusBar_WindowInsetsV23().getStatusBarHeight(context)
    }
}
