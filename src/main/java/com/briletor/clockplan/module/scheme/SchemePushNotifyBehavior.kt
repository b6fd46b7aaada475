/*
 * Turns an Intent that opened the app from a push notification into jump data: the constructor
 * reads a "data_id" query parameter and a "JMessageExtra" JSON extra, then fills dataId, messageId
 * and pushFromType. As a JumpDispatcher.Behavior it always reports HOST_PUSH_NOTIFY with no land
 * parameter. Unlike the message variant, it also maps TOPIC_MESSAGE_NOTIFY_KEY.
 */
package com.briletor.clockplan.module.scheme

import android.content.Intent
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import com.briletor.clockplan.repo.http.beans.JPushExtraMessage
import com.briletor.clockplan.repo.http.beans.LandType
import com.briletor.clockplan.repo.http.beans.PushFromType

class SchemePushNotifyBehavior(intent: Intent?) : SchemeFormatBean(intent), JumpDispatcher.Behavior {

    var dataId: String? = null
    var messageId: String? = null
    var jPushExtraMessage: JPushExtraMessage? = null
    var pushFromType: PushFromType? = null

    init {
        // A parse or mapping exception is only logged, so fields assigned before the failure keep
        // their values and later ones stay null.
        try {
            // These query values survive only if the JSON lacks n_extras; both ids read the same
            // "data_id" parameter.
            dataId = intent?.data?.getQueryParameter("data_id")

            messageId = intent?.data?.getQueryParameter("data_id")

            // A missing extra yields a null string, for which Gson returns null, leaving
            // pushFromType null.
            jPushExtraMessage = GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .fromJson(intent?.getStringExtra("JMessageExtra"), JPushExtraMessage::class.java)

            jPushExtraMessage?.n_extras?.let { nExtras ->
                pushFromType = nExtras.type

                // When n_extras is present, an unlisted or null type overwrites both ids with
                // null, even if the query supplied one.
                dataId = when (pushFromType) {
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_COMMENT_KEY -> nExtras.atteCommentMessageData?.plan?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_COMMENT_KEY -> nExtras.bulletMessageData?.plan?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_KEY -> nExtras.atteMessageData?.plan?.id
                    PushFromType.TOPIC_SCHEDULE_PLAN_KEY -> nExtras.planScheduleData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_KEY -> nExtras.mainPlanMessageData?.plan?.id
                    // For a notify push, dataId and messageId end up equal, both taken from
                    // mainNotifyMessageData.id, as with schedule pushes.
                    PushFromType.TOPIC_MESSAGE_NOTIFY_KEY -> nExtras.mainNotifyMessageData?.id
                    else -> null
                }

                messageId = when (pushFromType) {
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_COMMENT_KEY -> nExtras.atteCommentMessageData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_COMMENT_KEY -> nExtras.bulletMessageData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_KEY -> nExtras.atteMessageData?.id
                    PushFromType.TOPIC_SCHEDULE_PLAN_KEY -> nExtras.planScheduleData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_KEY -> nExtras.mainPlanMessageData?.id
                    PushFromType.TOPIC_MESSAGE_NOTIFY_KEY -> nExtras.mainNotifyMessageData?.id
                    else -> null
                }
            }
        } catch (e: Exception) {
            Logger.wtf("格式化SchemePushNotifyBehavior错误:${e.message}")
        }
    }

    /**
     * Fixed regardless of pushFromType; the parsed ids are exposed only through the public fields.
     */
    override fun landType(): LandType {
        return LandType.HOST_PUSH_NOTIFY

    }

    /**
     * No parameter is returned, so the ids are not passed through this method.
     */
    override fun landParam(): String? {
        return null
    }

    override fun toString(): String {
        return "SchemeAttendanceBehavior(jPushExtraMessage=$jPushExtraMessage)"
    }
}
