package com.demon.corektx

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.demon.core.DeMonActivityResult

/**
 * Stand-in (working replacement) for DeMon's Kotlin helpers (com.demon.corektx), which are not served
 * by Maven Central: an activity launcher for startActivityForResult-style calls that can be made at
 * any time, over the activity's ActivityResultRegistry. Null once the activity is finishing or gone.
 */
fun getActivityResult(activity: FragmentActivity): DeMonActivityResult<Intent, ActivityResult>? {
    if (activity.isFinishing || activity.isDestroyed) return null
    return DeMonActivityResult(activity.activityResultRegistry, ActivityResultContracts.StartActivityForResult())
}
