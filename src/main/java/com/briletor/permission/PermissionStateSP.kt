package com.briletor.permission

import android.content.Context

/**
 * Remembers, across runs, which kinds of permission were already asked for: 0 camera, 1 storage,
 * 2 audio.
 */
class PermissionStateSP(context: Context) {

    private val prefs = context.getSharedPreferences("permission_state", Context.MODE_PRIVATE)

    fun getSaftyPermissionState(type: Int): Boolean = prefs.getBoolean("asked_$type", false)

    fun saveSaftyPermissionState(type: Int, value: Boolean) {
        prefs.edit().putBoolean("asked_$type", value).apply()
    }
}
