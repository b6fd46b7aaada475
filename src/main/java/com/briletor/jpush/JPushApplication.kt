/*
 * Starts JPush with debug mode off and sets the given channel. On Android 8.0 and later it also
 * registers the plan notification channel.
 */
package com.briletor.jpush

import android.content.Context
import android.os.Build

import cn.jpush.android.api.JPushInterface

object JPushApplication {
    fun init(context: Context?, channel: String) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        JPushInterface.setChannel(context, channel)
        // createNotification requires API 26, so this check is needed; a null context skips the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.createNotification(JPUSH_CHANNEL_ID, JPUSH_CHANNEL_NAME, JPUSH_CHANNEL_DESC)
        }
    }
}
