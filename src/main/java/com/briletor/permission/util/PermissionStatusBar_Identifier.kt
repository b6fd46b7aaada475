/*
 * Reads the platform's status_bar_height dimension resource in pixels, yielding 0 when that
 * resource cannot be found.
 */
package com.briletor.permission.util

import android.content.Context

class PermissionStatusBar_Identifier : PermissionStatusBarBehavior {
    override fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when no such resource exists, and takeIf turns that into the 0
        // result.
        val resId = context.resources.getIdentifier( "status_bar_height", "dimen", "android")
        return resId.takeIf { it > 0 }?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: 0
    }
}
