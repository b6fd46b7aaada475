package com.briletor.clockplan.module.permisstions

import androidx.fragment.app.FragmentActivity

/**
 * The app's entry to com.briletor.permission.permissions.requestPermissionsForResult: returns when
 * every permission is granted, throws when one is denied.
 */
suspend fun requestPermissionsForResult(activity: FragmentActivity, permissions: Array<String>) =
    com.briletor.permission.permissions.requestPermissionsForResult(activity, *permissions)
