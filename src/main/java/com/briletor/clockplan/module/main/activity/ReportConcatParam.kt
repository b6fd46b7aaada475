package com.briletor.clockplan.module.main.activity

import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.request.AppFuncType
import kotlinx.parcelize.Parcelize

/**
 * Des：举报联系数据
 */

@Parcelize
data class ReportConcatParam(val infoId: String, val appFuncType: AppFuncType, val title: String) :
    Parcelable
