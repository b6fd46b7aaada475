package com.briletor.base.exception

/**
 * A failed request: code is a local code (999..1011), an HTTP-derived code or the server's status;
 * errorMessage is the text to show. serverError marks a status the server itself returned.
 */
class ResponseThrowable @JvmOverloads constructor(
    e: Throwable? = null,
    val code: Int,
    errMsg: String? = null,
    val serverError: Boolean = false
) : Exception(errMsg, e) {
    val errorMessage: String? = errMsg
}
