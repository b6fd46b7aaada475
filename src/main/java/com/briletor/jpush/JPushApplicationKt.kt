/*
 * Defines the id, name and description of the plan notification channel, plus an extension that
 * registers a notification channel.
 */
package com.briletor.jpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

val JPUSH_CHANNEL_ID = "plan_about"

val JPUSH_CHANNEL_NAME = "计划消息"

val JPUSH_CHANNEL_DESC = "计划功能相关的通知"

@RequiresApi(Build.VERSION_CODES.O)
fun Context.createNotification(channel_id: String, channel_name: String, channel_desc: String) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = channel_desc
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}
