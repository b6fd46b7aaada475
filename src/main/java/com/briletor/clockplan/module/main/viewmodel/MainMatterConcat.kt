/*
 * Bundles an optional custom matter with a list of matters into a single value. @Parcelize
 * generates its Parcelable implementation.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.os.Parcelable

import com.briletor.clockplan.repo.http.beans.MainMatterBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class MainMatterConcat(
    val customMatter: MainMatterBean?,
    val matters: List<MainMatterBean>
) : Parcelable
