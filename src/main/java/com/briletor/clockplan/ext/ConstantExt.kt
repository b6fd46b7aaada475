/*
 * Turns any error into a message for the user. It falls back to the unknown-error string when the
 * throwable is null, is not a ResponseThrowable, or carries an empty message. SSL failures,
 * whether wrapped or direct, are also reported to analytics.
 */
package com.briletor.clockplan.ext

import android.text.TextUtils
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.App
import com.briletor.clockplan.R
import com.umeng.analytics.MobclickAgent
import javax.net.ssl.SSLException

fun getErrorMsg(throwable: Throwable?): String? {
    return if (throwable != null) {
        if (throwable is ResponseThrowable) {
            if (throwable.cause is SSLException) {
                MobclickAgent.reportError(App.instance, throwable.cause)
            }
            // A login-timeout code also shows the message as a toast before returning it.
            if (ExceptionHandle.isLoginTimeOut(throwable.code)) {
                showGlobalToast(throwable.errorMessage)
                throwable.errorMessage
            } else if (!TextUtils.isEmpty(throwable.errorMessage)) {
                throwable.errorMessage
            } else {
                getGlobalString(R.string.unknown_error)
            }
        } else {
            if (throwable is SSLException) {
                MobclickAgent.reportError(App.instance, throwable)
            }
            getGlobalString(R.string.unknown_error)
        }
    } else {
        getGlobalString(R.string.unknown_error)
    }

}

/**
 * Extension form of getErrorMsg, for calls like `error.getErrorMsg()`.
 */
@JvmName("getErrorMsgOf")
fun Throwable?.getErrorMsg(): String? = getErrorMsg(this)
