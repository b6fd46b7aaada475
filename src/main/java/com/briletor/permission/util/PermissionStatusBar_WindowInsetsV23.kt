/*
 * Reads the top system-window inset from an Activity's decor view on API 23 and above, and returns
 * 0 otherwise.
 */
package com.briletor.permission.util

import android.app.Activity
import android.content.Context
import android.os.Build

class PermissionStatusBar_WindowInsetsV23 : PermissionStatusBarBehavior {
    override fun getStatusBarHeight(context: Context): Int = if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // rootWindowInsets can be null, for example before the view is attached, and that case
        // also yields 0.
        context.window.decorView.rootWindowInsets?.systemWindowInsetTop ?: 0
    } else {
        0
    }
}
