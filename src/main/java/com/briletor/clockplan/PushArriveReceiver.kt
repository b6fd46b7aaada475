/*
 * Handles a push-arrival broadcast by reading the serialized push message from the intent, parsing
 * its notification extras JSON into NExtra and, when that carries plan schedule data, refreshing
 * the cached app widgets that belong to the schedule's owner. Every broadcast is logged before any
 * parsing, even when nothing is updated.
 */
package com.briletor.clockplan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.briletor.clockplan.module.appwidget.updateAppwidgets
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.NExtra
import com.briletor.jpush.PushArriveMsgConcat

/**
 * 接收推送到达广播，刷新计划所属用户的小组件
 */
class PushArriveReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        val threadId = Thread.currentThread()
        val action = intent.action
        // msg is only used for the log line; without the extra it shows the literal text null.
        val msg = if (intent.hasExtra("push_extra"))
            intent.getSerializableExtra("push_extra") else "null"
        Log.e("ClockPlanJPushReceiver", "接收到推送消息:$threadId-——————》$action===>$msg")
        if (intent.hasExtra("push_extra")) {
            (intent.getSerializableExtra("push_extra") as? PushArriveMsgConcat)?.let {
                // Null or empty extras skip JSON parsing entirely.
                if (!TextUtils.isEmpty(it.notificationExtras)) {
                    Gson().fromJson(
                        it.notificationExtras,
                        NExtra::class.java
                    )?.let { nExtra ->
                        nExtra.planScheduleData?.run {
                            Logger.wtf("BasePlanWidget==>开始更新小组件:$this")
                            // A widget is kept only when its user id is non-null and equals the
                            // owner's id. A null cache falls through to the failure log, but a
                            // cache with no match still reaches updateAppwidgets with an empty
                            // array.
                            Injection.provideDemoRepository().getAllAppWidgetCache()
                                ?.filter { appWidget -> appWidget.userId?.id?.equals(owner?.id) == true }
                                ?.map { appWidget -> appWidget.widgetId }
                                ?.toIntArray()
                                ?.let { ints -> updateAppwidgets(context, ints) }
                                ?: Logger.wtf("BasePlanWidget==>更新小组件失败:无缓存")
                        }
                    }
                }
            }
        }
    }
}
