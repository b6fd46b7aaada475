/*
 * Forwards a nullable message to the shared NiceToast, short and centered by default; a null
 * message shows nothing.
 */
@file:JvmName("NiceToastKt")

package com.briletor.base.utils

import android.view.Gravity

fun showGlobalToast(msg: String?, isShort: Boolean = true, gravity: Int = Gravity.CENTER) {
    msg?.let {
        if (isShort) {
            NiceToast.instance.showShort(msg, gravity)
        } else {
            NiceToast.instance.showLong(msg, gravity)
        }

    }
}

/**
 * Extension form, renamed for Java so it does not clash with the top-level function.
 */
@JvmName("showGlobalToastOf")
fun String?.showGlobalToast(isShort: Boolean = true, gravity: Int = Gravity.CENTER) = showGlobalToast(this, isShort, gravity)
