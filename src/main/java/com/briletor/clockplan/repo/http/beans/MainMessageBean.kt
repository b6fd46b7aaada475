/*
 * Carries one message about a plan. Its type, status, owner and plan may each be null, so readers
 * must handle missing values.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.request.AppFuncType
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainMessageBean(
    var id: String,
    var type: AppFuncType?,
    var status: MessageStatus?,
    var owner: UserBean?,
    var plan: PlanBean?,
    var created_time: Long
) : Parcelable
