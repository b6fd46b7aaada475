/*
 * Carries the list of item ids that a removal request names.
 */
package com.briletor.clockplan.repo.http.beans.request

data class MainItemRemoveRequest (
    val ids: List<String>
)
