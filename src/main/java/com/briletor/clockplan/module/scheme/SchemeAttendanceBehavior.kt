/*
 * Builds the attendance landing target from a scheme intent. It reads the data_id query value,
 * then lets the push extra JSON replace that value. The constructor fills every field once. After
 * that, landType and landParam report a fixed attendance host and no parameter through the
 * JumpDispatcher behavior contract.
 */
package com.briletor.clockplan.module.scheme

import android.content.Intent
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import com.briletor.clockplan.repo.http.beans.JPushExtraMessage
import com.briletor.clockplan.repo.http.beans.LandType
import com.briletor.clockplan.repo.http.beans.PushFromType

class SchemeAttendanceBehavior(schemeIntent: Intent?) : SchemeFormatBean(schemeIntent), JumpDispatcher.Behavior {

    /**
     * 推送来源
     */
    var pushFromType: PushFromType? = null

    /**
     * Id of the plan to open. It comes from the query first, then from the push payload when one
     * is present.
     */
    var dataId: String? = null

    /**
     * Id of the specific message or schedule entry. For schedule pushes it equals dataId.
     */
    var messageId: String? = null

    /**
     * 消息拓展对象
     */
    var jPushExtraMessage: JPushExtraMessage? = null

    init {
        try {

            // 尝试获取
            val parameter = schemeIntent?.data?.getQueryParameter("data_id")

            // Both ids start from the same query value, so a plain scheme link without push extras
            // still yields an id.
            dataId = parameter
            messageId = parameter

            // 解析推送附带的来源信息，有则覆盖上面的id
            val jPushExtra: JPushExtraMessage? = GsonBuilder().disableHtmlEscaping().create().fromJson(schemeIntent?.getStringExtra("JMessageExtra"), JPushExtraMessage::class.java)
            // fromJson parses the JMessageExtra string. Malformed JSON throws and lands in the
            // catch below, which keeps the query ids.
            jPushExtraMessage = jPushExtra
            // Only a payload with n_extras overrides the ids. A type outside the five listed cases
            // sets both ids to null, even when data_id was present.
            jPushExtra?.n_extras?.run {
                pushFromType = this.type
                // Example: TOPIC_MESSAGE_PLAN_KEY gives dataId = mainPlanMessageData.plan.id and
                // messageId = mainPlanMessageData.id.
                dataId = when (this.type) {
                    PushFromType.TOPIC_SCHEDULE_PLAN_KEY -> planScheduleData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_COMMENT_KEY -> bulletMessageData?.plan?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_KEY -> mainPlanMessageData?.plan?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_KEY -> atteMessageData?.plan?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_COMMENT_KEY -> atteCommentMessageData?.plan?.id
                    else -> null
                }

                messageId = when (this.type) {
                    PushFromType.TOPIC_SCHEDULE_PLAN_KEY -> planScheduleData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_COMMENT_KEY -> bulletMessageData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_KEY -> mainPlanMessageData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_KEY -> atteMessageData?.id
                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_COMMENT_KEY -> atteCommentMessageData?.id
                    else -> null
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so construction never fails. Fields keep whatever was
            // assigned before the exception.
            Logger.wtf("格式化SchemeAttendanceBehavior错误:${e.message}")
        }
    }

    override fun landParam(): String? = null

    override fun landType(): LandType = LandType.HOST_PUSH_ATTENDANCE

    override fun toString(): String {
        return "SchemeAttendanceBehavior(jPushExtraMessage=$jPushExtraMessage)"
    }

}
