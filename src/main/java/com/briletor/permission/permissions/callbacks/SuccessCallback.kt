/*
 * Single callback with no arguments, invoked to signal that something succeeded.
 */
package com.briletor.permission.permissions.callbacks

interface SuccessCallback {
    fun onSuccess()
}
