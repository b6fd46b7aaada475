/*
 * Contract for requesting an array of permissions, with a success lambda and a failure lambda that
 * receives text.
 */
package com.briletor.permission.permissions.callbacks

interface InlinePermissionBehavior {
    fun requestPermissionBehavior(
        permissions: Array<String>,
        hint: String?,
        successCall: () -> Unit,
        failedCall: (text: String) -> Unit
    )
}
