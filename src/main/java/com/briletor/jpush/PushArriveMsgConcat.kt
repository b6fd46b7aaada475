package com.briletor.jpush

import java.io.Serializable

/**
 * Serializable so it can be carried as an Intent extra. Every added field must also be
 * Serializable. The text fields come from nullable JPush fields, so each may be null.
 */
data class PushArriveMsgConcat(
    val appkey: String?,//推送发送者的应用key
    val msgId: String?,//推送消息的id
    val appId: String?,//接收推送的应用id
    val platform: Int,//推送的平台
    val notificationId: Int,//notification的id
    val notificationTitle: String?,//通知标题
    val notificationContent: String?,//通知内容
    val notificationExtras: String?,//通知的扩展字段
): Serializable {
    /**
     * String fields are quoted so empty values stay visible in logs. A new field must be added
     * here by hand.
     */
    override fun toString(): String {
        return "PushArriveMsgConcat(appkey='$appkey', msgId='$msgId', appId='$appId', platform=$platform, " +
                "notificationId=$notificationId, notificationTitle='$notificationTitle', " +
                "notificationContent='$notificationContent', notificationExtras='$notificationExtras')"
    }
}
