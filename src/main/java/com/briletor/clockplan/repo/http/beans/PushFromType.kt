/*
 * Lists the push message topics, pairing each constant with the topic string it carries in
 * typeName. The SerializedName annotations make Gson read and write these same strings, so a topic
 * value in JSON maps straight onto its constant.
 */
package com.briletor.clockplan.repo.http.beans

import com.google.gson.annotations.SerializedName

/**
 * Gson turns a topic string that matches no annotation into null, so fields of this type read from
 * JSON must be checked for null.
 */
enum class PushFromType(var typeName: String) {
    /**
     * 计划提醒
     */
    @SerializedName("topic_schedule_plan")
    TOPIC_SCHEDULE_PLAN_KEY("topic_schedule_plan"),

    /**
     * 通知：日程消息
     */
    @SerializedName("topic_message_plan")
    TOPIC_MESSAGE_PLAN_KEY("topic_message_plan"),

    /**
     * 通知：评论消息
     */
    @SerializedName("topic_message_plan_comment")
    TOPIC_MESSAGE_PLAN_COMMENT_KEY("topic_message_plan_comment"),

    /**
     * 通知：日程点赞消息
     */
    @SerializedName("topic_message_plan_attendance")
    TOPIC_MESSAGE_PLAN_ATTENDANCE_KEY("topic_message_plan_attendance"),

    /**
     * 通知：日程点赞的评论消息
     */
    @SerializedName("topic_message_plan_attendance_comment")
    TOPIC_MESSAGE_PLAN_ATTENDANCE_COMMENT_KEY("topic_message_plan_attendance_comment"),

    /**
     * 通知：系统通知消息
     */
    @SerializedName("topic_message_notify")
    TOPIC_MESSAGE_NOTIFY_KEY("topic_message_notify"),
}
