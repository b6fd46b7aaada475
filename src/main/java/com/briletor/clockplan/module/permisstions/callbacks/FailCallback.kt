/*
 * Contract for a callback run when an operation fails.
 */
package com.briletor.clockplan.module.permisstions.callbacks

interface FailCallback {
    fun onFailed()
}
