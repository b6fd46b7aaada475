/*
 * A parcelable name, url and channel triple, with the parcel code generated by @Parcelize.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Packages(var name: String, var url: String, var channel: String) : Parcelable
