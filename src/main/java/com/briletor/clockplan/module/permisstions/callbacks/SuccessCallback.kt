/*
 * Contract for a callback run when an operation succeeds.
 */
package com.briletor.clockplan.module.permisstions.callbacks

interface SuccessCallback {
    fun onSuccess()
}
