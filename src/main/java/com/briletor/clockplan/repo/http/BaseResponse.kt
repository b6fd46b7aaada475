/*
 * Generic serializable envelope for HTTP replies, holding an encryption flag, status, message,
 * timestamp and typed payload; isOk compares status against 200.
 */
package com.briletor.clockplan.repo.http

import java.io.Serializable

data class BaseResponse<DATA>(
        var encrypt: Boolean = true,
        var status: Int = STATUS_OK,
        var message: String? = null,
        var timestamp: Long = 0L,
        var data: DATA? = null
) : Serializable {

    fun isOk(): Boolean {
        return status == STATUS_OK
    }

    companion object {

        @JvmStatic
        val STATUS_OK = 200

    }

}
