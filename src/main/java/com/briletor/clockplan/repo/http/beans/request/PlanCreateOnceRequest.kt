/*
 * Gathers a plan-create request's name, category, friend ids, schedule type, time and date, and
 * two advanced flags, and Parcelize generates the parcel code.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanCreateOnceRequest (
    val name: String,
    val category_id: String,
    val friend_ids: List<String>,
    val schedule_type: PlanScheduleEnum,
    val schedule_time: Long,
    val schedule_date: Long,
    val is_adv_custom: Boolean,
    val is_adv_unlock: Boolean
): Parcelable
