/*
 * Shows toasts for the whole app through one lazily created instance, using a custom layout once
 * its ids are set in the companion. Every public show call is moved to the main thread through a
 * main-looper Handler. Then show chooses between a plain system toast and the custom one. getToast
 * replaces the previous toast and reuses a single inflated view.
 */
package com.briletor.base.utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.briletor.base.BaseUtils

class NiceToast private constructor() {
    /**
     * Bound to the main looper, so posted show calls run on the UI thread whatever thread made
     * them.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var mToast: Toast? = null
    private var parentView: View? = null
    private var textView: TextView? = null

    /**
     * Cancels any toast still showing before making a new one, so rapid calls replace rather than
     * queue. The layout is inflated only on first use, and later toasts reuse the cached
     * parentView and textView.
     */
    private fun getToast(): Toast {
        mToast?.cancel()
        mToast = Toast(BaseUtils.context)
        if (parentView == null || textView == null) {
            parentView = (BaseUtils.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                toastLayout, null
            )
            textView = parentView?.findViewById(toastContentId)
            // Text width is kept between 38% and 70% of what screenWidth() returns.
            textView?.maxWidth = (0.7F * screenWidth()).toInt()
            textView?.minWidth = (0.38F * screenWidth()).toInt()
        }
        mToast!!.view = parentView
        return mToast!!
    }

    fun showShort(text: CharSequence, gravity: Int) {
        // Off the main thread the call is posted and runs later; on it, show runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler?.post { show(text, gravity, Toast.LENGTH_SHORT) }
        } else {
            show(text, gravity, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Resolves the string resource, then shows it centered.
     */
    fun showShort(strRes: Int) {
        showShort(BaseUtils.context!!.resources.getString(strRes))
    }

    fun showShort(text: CharSequence) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler?.post { show(text, Gravity.CENTER, Toast.LENGTH_SHORT) }
        } else {
            show(text, Gravity.CENTER, Toast.LENGTH_SHORT)
        }
    }

    fun showLong(text: CharSequence, gravity: Int) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler?.post { show(text, gravity, Toast.LENGTH_LONG) }
        } else {
            show(text, gravity, Toast.LENGTH_LONG)
        }
    }

    fun showLong(res: Int) {
        showLong(BaseUtils.context!!.resources.getString(res))
    }

    fun showLong(text: CharSequence) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler?.post { show(text, Gravity.CENTER, Toast.LENGTH_LONG) }
        } else {
            show(text, Gravity.CENTER, Toast.LENGTH_LONG)
        }
    }

    private fun show(text: CharSequence, gravity: Int, duration: Int) {
        // In the background on API level 30 and above, a plain system toast is shown, and
        // LENGTH_SHORT replaces the requested duration.
        if (!BaseUtils.isAppFront() && Build.VERSION.SDK_INT > 29) {
            Toast.makeText(BaseUtils.context, text, Toast.LENGTH_SHORT).show()
        } else {
            // Either id left at -1 means no custom layout is configured, so a system toast with
            // the requested duration is used.
            if (toastLayout == -1 || toastContentId == -1) {
                Toast.makeText(BaseUtils.context, text, duration).show()
                return
            }
            try {
                // Empty text shows nothing on the custom path.
                if (!TextUtils.isEmpty(text)) {
                    getToast().run {
                        setGravity(gravity, 0, 0)
                        // If the content id matched no TextView, the text is set on the toast
                        // itself.
                        if (textView == null) {
                            setText(text)
                        } else {
                            textView?.text = text
                        }
                        setDuration(duration)
                        show()
                    }
                }
            } catch (e: Exception) {
                // Failures while building or showing the custom toast are only logged, not
                // rethrown.
                Log.e("synodor", "CatToast show Toast error : " + e.message)
            }
        }
    }


    companion object {

        /**
         * Created on first access; all callers share this instance and its cached view.
         */
        val instance: NiceToast by lazy { NiceToast() }

        /**
         * Layout resource and TextView id for the custom toast. Both must be set before custom
         * toasts appear, and -1 means unset.
         */
        var toastLayout = -1
        var toastContentId = -1
    }
}
