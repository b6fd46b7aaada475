/*
 * Listener with two no-argument methods, one for success and one for failure.
 */
package com.briletor.permission.permissions.callbacks

interface RequestResultListener {
    fun onSuccess()
    fun onFailed()
}
