/*
 * Pairs paging with a user or system item type, and Parcelize generates the parcel code.
 */
package com.briletor.clockplan.repo.http.beans.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainItemRequestPage (
    val page: BaseRequestPage,
    val type: MainItemRequestType
) : Parcelable
