/*
 * Turns the Activity Result permission request into a suspend call. A fresh launcher is
 * registered, launched, and unregistered either in its own callback or when the coroutine is
 * cancelled.
 */
package com.briletor.permission.permissions

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Asks for the permissions and suspends until the user answers. Returns when all are granted
 * (at once when they already are); throws a SecurityException naming the denied ones otherwise.
 */
suspend fun requestPermissionsForResult(activity: FragmentActivity, vararg permissions: String) {
    // With no permissions passed, all() is true, so the call returns at once without registering
    // anything.
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) return
    suspendCancellableCoroutine<Unit> { continuation ->
        val key = "permissions_" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // A permission counts as denied only when the result has no true entry for it and a
            // direct check also fails.
            val denied = permissions.filter { result[it] != true && ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
            if (denied.isEmpty()) {
                continuation.resume(Unit)
            } else {
                continuation.resumeWithException(SecurityException("Permission denied: " + denied.joinToString()))
            }
        }
        continuation.invokeOnCancellation { launcher?.unregister() }
        launcher.launch(arrayOf(*permissions))
    }
}
