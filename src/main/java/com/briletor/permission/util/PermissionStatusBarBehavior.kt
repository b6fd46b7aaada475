/*
 * Common contract for strategies that return a status bar height for a Context.
 */
package com.briletor.permission.util

import android.content.Context

interface PermissionStatusBarBehavior {
    fun getStatusBarHeight(context: Context): Int
}
