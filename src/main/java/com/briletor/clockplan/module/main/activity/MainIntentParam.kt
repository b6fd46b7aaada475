/*
 * Parcelable argument for the main screen that names which tab to select; the companion constants
 * are the three tab keys defined here.
 */
package com.briletor.clockplan.module.main.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Des：主界面参数。定位接受不同数据界面。
 */

@Parcelize
data class MainIntentParam(val selectedItem: String) :
    Parcelable {
    companion object {
        const val TAB_PLAN: String = "tab_plan" // 计划界面
        const val TAB_ITEM: String = "tab_item" // 事项列表界面
        const val TAB_MESSAGE: String = "tab_message" // 消息界面
    }
}
