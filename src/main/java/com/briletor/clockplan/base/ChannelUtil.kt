package com.briletor.clockplan.base

import android.content.pm.PackageManager
import com.briletor.clockplan.App

object ChannelUtil {
    val umengChannel: String by lazy {
        try {
            val info = App.instance!!.packageManager.getApplicationInfo(App.instance!!.packageName, PackageManager.GET_META_DATA)
            // A missing UMENG_CHANNEL key, no meta-data at all or a missing package all fall back to "test".
            info.metaData?.getString("UMENG_CHANNEL") ?: "test"
        } catch (e: PackageManager.NameNotFoundException) {
            "test"
        }
    }

    /**
     * Unlisted channel names, including "test", map to 999.
     */
    val gDTChannel: Int by lazy {
        when (umengChannel) {
            "baidu" -> 1
            "oppo" -> 6
            "vivo" -> 7
            "huawei" -> 8
            "yingyongbao" -> 9
            "xiaomi" -> 10
            else -> 999
        }
    }
}
