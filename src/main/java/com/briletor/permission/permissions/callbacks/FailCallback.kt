/*
 * Single callback with no arguments, invoked to signal that something failed.
 */
package com.briletor.permission.permissions.callbacks

interface FailCallback {
    fun onFailed()
}
