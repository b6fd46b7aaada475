/*
 * Asks plan widgets to redraw by sending the app-internal APPWIDGET_PLAN_UPDATE broadcast with
 * widget ids. BaseAppwidgetProvider.onReceive turns that broadcast into onUpdate, and every
 * failure is logged or swallowed instead of thrown.
 */
package com.briletor.clockplan.module.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.orhanobut.logger.Logger
import com.briletor.clockplan.App
import com.briletor.clockplan.repo.Injection

//刷新所有的计划小部件
fun updateAppwidgetAll() {
    try {
        // With no App instance, or an empty or missing cache, nothing is sent and only a log line
        // is written.
        App.instance?.let { app ->
            Injection.provideDemoRepository()
                .allAppWidgetCache
                ?.takeIf { repo -> repo.isNotEmpty() }
                ?.also { cache ->
                    val applicationInfo = cache.map { it.widgetId }.toIntArray()
                    // The ids come from every cached widget, whatever its type.
                    app.sendBroadcast(Intent().apply {
                        action = APPWIDGET_PLAN_UPDATE
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, applicationInfo)
                        // Limiting the broadcast to this package means only this app's receivers
                        // get it.
                        setPackage(app.packageName)
                    })
                    Logger.wtf("Appwidget:刷新所有计划小组件成功==》" + applicationInfo.contentToString())
                }
                ?: Logger.wtf("Appwidget:发送广播通知更新所有计划小组件失败==》没有缓存的小组件")
        } ?: Logger.wtf("Appwidget:发送广播通知更新所有计划小组件失败==》App不存在")
    } catch (e: Exception) {
        Logger.wtf("Appwidget:发送广播通知更新所有计划小组件失败==》${e.message}")
    }
}

//刷新指定的部分计划小部件
fun updateAppwidgets(context: Context, ints: IntArray) {
    try {
        // The ids are sent unchecked, even when the array is empty, and any exception is silently
        // ignored.
        context.sendBroadcast(Intent().apply {
            action = APPWIDGET_PLAN_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ints)
            setPackage(context.packageName)
        })
    } catch (e: Exception) {
    }
}
