/*
 * Robolectric tests of the permission flow on a set-up FragmentActivity. One test runs a coroutine
 * request and feeds the activity a denied result. The other presets a saved permission state and
 * captures the text passed to PermissionPopView's last callback.
 */
package com.briletor.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.briletor.permission.permissions.requestPermissionsForResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionPopViewTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** A denied request ends in an exception (the callers turn it into their failure path). */
    @Test
    fun deniedPermissionThrows() {
        var outcome = "waiting"
        // Unconfined runs the coroutine on this thread up to its suspension, so the request
        // already exists when the shadow is read below; outcome stays "waiting" if the coroutine
        // never resumes.
        GlobalScope.launch(Dispatchers.Unconfined) {
            outcome = try {
                requestPermissionsForResult(activity, Manifest.permission.CAMERA)
                "granted"
            } catch (e: SecurityException) {
                "denied"
            }
        }
        val request = shadowOf(activity).lastRequestedPermission
        // Answers with the request's own code and permissions, all denied; the assertion needs the
        // coroutine to resume during this call.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("denied", outcome)
    }

    /** Once audio was asked for, a new request goes straight to the settings hint. */
    @Test
    fun audioAskedBeforeGoesToTheSettingsHint() {
        PermissionStateSP(activity).saveSaftyPermissionState(2, true)
        var hint: String? = null
        PermissionPopView(activity).requestPermission(activity, arrayOf(Manifest.permission.RECORD_AUDIO), null, {}, { hint = it })
        assertEquals(activity.getString(R.string.camera_permissionsetting_audiorecord_request_dialog_title), hint)
    }
}
