/*
 * Event object carrying one check-in bean; unlike its siblings, not Parcelable.
 */
package com.briletor.clockplan.repo.event

import com.briletor.clockplan.repo.http.beans.CheckInBean

class GlobalCheckInEvent(
    val checkInBean: CheckInBean
)
