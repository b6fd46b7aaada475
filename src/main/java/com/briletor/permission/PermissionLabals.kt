/*
 * Maps a permission array to display text using only its first entry. One function picks the top
 * hint shown while a request runs, formatted with the result of getPermissionAppName; the other
 * picks the title shown after a denial. Camera, either storage permission and audio each get their
 * own resource, and anything else gets a general one.
 */
package com.briletor.permission

import android.Manifest
import android.content.Context

fun Context.getPermissionPopText(permissions: Array<String>): String {
    // The array must be non-empty, or indexing throws; for example, [RECORD_AUDIO, CAMERA] gets
    // the audio text.
    return when (permissions[0]) {
        Manifest.permission.CAMERA -> getString(R.string.camera_permission_request_top_hint, getPermissionAppName("App"))
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> getString(R.string.storage_permission_request_top_hint, getPermissionAppName("App"))
        Manifest.permission.RECORD_AUDIO -> getString(R.string.audio_permission_request_top_hint, getPermissionAppName("App"))
        else -> getString(R.string.normal_permission_request_top_hint, getPermissionAppName("App"))
    }
}


fun Context.getPermissionTextAfterDenied(permissions: Array<String>): String {
    // The same first-entry rule and the same fallback apply here as in the pop text above.
    return when (permissions[0]) {
        Manifest.permission.CAMERA -> getString(R.string.camera_permissionsetting_request_dialog_title)
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> getString(R.string.camera_permissionsetting_storage_request_dialog_title)
        Manifest.permission.RECORD_AUDIO -> getString(R.string.camera_permissionsetting_audiorecord_request_dialog_title)
        else -> getString(R.string.camera_permissionsetting_normal_request_dialog_title)
    }
}
