/*
 * Reads and writes screen parameters for fragments and activities. It prefers a saved-state bundle
 * when that bundle holds the key, and otherwise falls back to the fragment's arguments or the
 * activity's intent extras. Getters return null, or the given default for ints, when the key is
 * found in neither place. Savers write only non-null values into a non-null bundle.
 */
package com.briletor.clockplan.ext

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 *
 * 获取Activity传递过来的参数
 *
 */

//region get params

inline fun <reified T: Parcelable?> Fragment.getParcelParam(bundle: Bundle?, key: String): T? {
    var params: T? = null
    // A non-null bundle that lacks the key still falls through to the arguments.
    if (bundle != null && bundle.containsKey(key)) {
        params = bundle.getParcelable(key)
    } else {
        arguments?.apply {
            if (containsKey(key))
                params = arguments?.getParcelable(key)
        }
    }
    return params
}

inline fun <reified T: Parcelable?> Activity.getParcelParam(bundle: Bundle?, key: String): T? {
    var params: T? = null
    if (bundle != null && bundle.containsKey(key)) {
        params = bundle.getParcelable(key)
    } else {
        intent?.apply {
            if (hasExtra(key))
                params = intent?.getParcelableExtra(key)
        }
    }
    return params
}

fun Fragment.getStringParam(bundle: Bundle?, key: String): String? {
    var params: String? = null
    if (bundle != null && bundle.containsKey(key)) {
        params = bundle.getString(key)
    } else {
        arguments?.apply {
            if (containsKey(key))
                params = getString(key)
        }
    }
    return params
}

fun Activity.getStringParam(bundle: Bundle?, key: String) : String? {
    var params: String? = null
    if (bundle != null && bundle.containsKey(key)) {
        params = bundle.getString(key)
    } else {
        intent?.apply {
            if (hasExtra(key))
                params = getStringExtra(key)
        }
    }
    return params
}

/**
 * For example, if the instance lacks the key and the intent carries 5, the result is 5. If neither
 * has it, or anything throws, defaults is returned.
 */
fun getIntParams(activity: Activity, instance: Bundle?, key: String?, defaults: Int): Int {
    return try {
        if (instance != null && instance.containsKey(key))
            return instance.getInt(key, defaults)
        activity.intent?.run {
            if (hasExtra(key))
                // The labelled return leaves getIntParams directly from inside the run lambda,
                // which skips the trailing defaults.
                return@getIntParams getIntExtra(key, defaults)
        }
        defaults
    } catch (e: Exception) {
        defaults
    }
}
//endregion
//region save params

fun Fragment.saveParcelParam(bundle: Bundle?, key: String, parcelable: Parcelable?){
    // A null value is not written, so any earlier value under the key stays in the bundle.
    parcelable?.apply {
        bundle?.putParcelable(key, parcelable)
    }
}

fun Activity.saveParcelParam(bundle: Bundle?, key: String, parcelable: Parcelable?){
    parcelable?.apply {
        bundle?.putParcelable(key, parcelable)
    }
}

fun Fragment.saveStringParam(bundle: Bundle?, key: String, value: String?){
    value?.apply {
        bundle?.putString(key, value)
    }
}

fun Activity.saveStringParam(bundle: Bundle?, key: String, value: String?){
    value?.apply {
        bundle?.putString(key, value)
    }
}

/**
 * A null bundle is a no-op, and any exception from putInt is swallowed.
 */
fun Bundle?.saveIntParams(key: String?, params: Int) {
    try {
        this?.putInt(key, params)
    } catch (e: Exception) {

    }
}
//endregion
