/*
 * Reads the top of the status-bar insets from an Activity's decor view on API 30 and above,
 * returning 0 for non-Activity contexts, older releases or missing insets.
 */
package com.briletor.permission.util

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class PermissionStatusBar_WindowInsetsV30 : PermissionStatusBarBehavior {
    override fun getStatusBarHeight(context: Context): Int = if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val window = context.window
        if (WindowCompat.getInsetsController(window, window.decorView) != null) {
            // Only the status-bar inset type is queried, so the top value excludes other system
            // bars.
            window.decorView.rootWindowInsets?.getInsets(
                WindowInsetsCompat.Type.statusBars()
            )?.top ?:0
        } else {
            0
        }
    } else {
        0
    }
}
