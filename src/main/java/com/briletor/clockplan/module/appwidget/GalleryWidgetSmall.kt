/*
 * Renders a small plan widget in one of three states, and updateAppWidgetEnternal chooses the
 * state from the cache bean. The states are: no bound user, a bound user without a plan, and a
 * bound user with a plan. Each handler fills a fresh RemoteViews with click targets, avatar, texts
 * and mask visibility, then pushes it for that widget id. The one exception is the
 * plan-with-category path, which hands the views and manager to a PlanAnimWidget. Those tasks live
 * in the shared planAnimTasks map keyed by widget id. They are stopped before every re-render and
 * when widgets are deleted or disabled.
 */
package com.briletor.clockplan.module.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.briletor.base.utils.FileUtil
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.ext.createRoundedBitmap
import com.briletor.clockplan.module.plan.activity.PlanChooseContactActivity
import com.briletor.clockplan.repo.http.beans.PlanBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File

class GalleryWidgetSmall : BasePlanWidget() {

    /**
     * Every stored task is stopped, but the entries stay in the map; only onDeleted and re-renders
     * remove entries.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        planAnimTasks.entries.forEach {
            it.value.stop()
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // For each deleted widget id, its task is stopped and then removed, so the map holds no
        // tasks for widgets that are gone.
        appWidgetIds.forEach {
            planAnimTasks[it]?.stop()
            planAnimTasks.remove(it)
        }
    }

    /**
     * 当没有绑定用户时
     */
    private fun handleNoBindUser(
        context: Context,
        cacheBean: AppWidgetCacheBean,
        remoteViews: RemoteViews,
        appWidgetManager: AppWidgetManager
    ) {
        // 重新绑定
        val jumpIntent = Intent(context, PlanChooseContactActivity::class.java)
        // The widget id extra tells the chooser screen which widget to bind. Using the widget id
        // as request code gives each widget its own PendingIntent, and FLAG_UPDATE_CURRENT
        // refreshes the extra if one already exists.
        jumpIntent.putExtra("appWidgetId", cacheBean.widgetId)
        val setPendingIntent = PendingIntent.getActivity(
            context,
            cacheBean.widgetId,
            jumpIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.bg_relative, setPendingIntent)

        // 提示文字样式
        remoteViews.setViewVisibility(R.id.empty_hint, View.VISIBLE)
        // Only the first hint is shown, with the "empty" text. Title, date and all three masks are
        // hidden, so just the default background and the hint remain.
        remoteViews.setViewVisibility(R.id.empty_hint2, View.INVISIBLE)
        remoteViews.setTextViewText(R.id.empty_hint, context.getString(R.string.widget_empty_hint))
        // 隐藏标题
        remoteViews.setViewVisibility(R.id.plan_name, View.INVISIBLE)
        // 背景 默认
        remoteViews.setImageViewResource(R.id.bg_relative, R.mipmap.icon_plan_appwidget_default_bg)
        // bottom渐变
        remoteViews.setViewVisibility(R.id.mask_bottom, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.mask_top, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.mask_center, View.INVISIBLE)
        // 隐藏日期
        remoteViews.setViewVisibility(R.id.plan_date, View.INVISIBLE)
        // Everything above only edits the local RemoteViews; this single call is what reaches the
        // home screen.
        appWidgetManager.updateAppWidget(cacheBean.widgetId, remoteViews)
    }

    /**
     * 当绑定了用户并且用户无plan的时候
     */
    private fun handleBindUserNoPlan(
        context: Context,
        cacheBean: AppWidgetCacheBean,
        remoteViews: RemoteViews,
        appWidgetManager: AppWidgetManager
    ) {
        // 重新绑定
        var jumpIntent = Intent(context, PlanChooseContactActivity::class.java)
        jumpIntent.putExtra("appWidgetId", cacheBean.widgetId)
        var setPendingIntent = PendingIntent.getActivity(
            context,
            cacheBean.widgetId,
            jumpIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.setting, setPendingIntent)

        // 背景 点击唤起
        jumpIntent = Intent(Intent.ACTION_VIEW, Uri.parse("clockplan://launch"))
        // This reuses the widget id as request code but does not replace the setting
        // PendingIntent. The intents differ in component, action and data, so widget 7 ends up
        // with two separate PendingIntents, both with request code 7.
        setPendingIntent = PendingIntent.getActivity(
            context,
            cacheBean.widgetId,
            jumpIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.bg_relative, setPendingIntent)

        // 头像
        cacheBean.userId?.avatar?.takeIf { it.isNotEmpty() }
            ?.also {
                // The cache path is built from the avatar URL's file name, so the same URL maps to
                // the same file and later renders skip the download. The elvis fallback only runs
                // when the avatar is null or empty, because also returns the non-null string.
                val savePath = FileUtil.getImgCachePath() +
                        File.separator +
                        FileUtil.getFileName(it) // 下载保存路径

                // 检查下载 存在跳过 未存在开始下载
                if (!FileUtil.isFileExists(savePath)) {
                    GlideUtil.downloadFile(it, savePath)
                }

                // 检查存在 则直接使用本地
                if (FileUtil.isFileExists(savePath)) {
                    val roundBitmap = savePath.createRoundedBitmap(
                        50f,
                        RoundedCornersTransformation.CornerType.ALL,
                        100,
                        100,
                        0
                    )
                    // A null bitmap leaves the avatar view as the layout defines it rather than
                    // setting the default icon.
                    roundBitmap?.let {
                        remoteViews.setImageViewBitmap(
                            R.id.avatar,
                            roundBitmap
                        )
                    }
                } else {
                    remoteViews.setImageViewResource(R.id.avatar, R.mipmap.icon_user_default)
                }
            } ?: remoteViews.setImageViewResource(R.id.avatar, R.mipmap.icon_user_default)

        // 隐藏提示
        remoteViews.setViewVisibility(R.id.empty_hint, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.empty_hint2, View.INVISIBLE)
        // 显示计划Item提示
        remoteViews.setViewVisibility(R.id.plan_name, View.VISIBLE)
        // The plan name text is set to white and filled with the no-plan hint instead of a real
        // plan name.
        remoteViews.setTextColor(R.id.plan_name, Color.WHITE)
        remoteViews.setTextViewText(
            R.id.plan_name,
            context.getString(R.string.widget_empty_planname_hint)
        )
        // 蒙版
        remoteViews.setViewVisibility(R.id.mask_center, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.mask_top, View.INVISIBLE)
        // 渐变底部
        remoteViews.setImageViewResource(R.id.bg_relative, R.mipmap.icon_plan_appwidget_empty_bg)
        // The bottom gradient is shown over the empty-plan background, while the top and center
        // masks stay hidden.
        remoteViews.setViewVisibility(R.id.mask_bottom, View.VISIBLE)
        // 隐藏日期
        remoteViews.setViewVisibility(R.id.plan_date, View.INVISIBLE)
        appWidgetManager.updateAppWidget(cacheBean.widgetId, remoteViews)
    }

    /**
     * 当绑定了用户并且用户有plan的时候
     */
    private fun handleBindUserHavePlan(
        context: Context,
        cacheBean: AppWidgetCacheBean,
        plan: PlanBean,
        remoteViews: RemoteViews,
        appWidgetManager: AppWidgetManager
    ) {
        // 重新绑定
        val jumpIntent = Intent(context, PlanChooseContactActivity::class.java)
        jumpIntent.putExtra("appWidgetId", cacheBean.widgetId)
        val setPendingIntent = PendingIntent.getActivity(
            context,
            cacheBean.widgetId,
            jumpIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.setting, setPendingIntent)

        // 查询当前用户是否在打卡用户中
        val planOwnUser = plan.attendance_users?.find {
            // The non-null guard stops a user with a null id from matching the cache bean when its
            // user id is also null.
            it.id != null && it.id == cacheBean.userId?.id
        }
        // The user has already checked in, so both hints are hidden. No background click is
        // attached in this branch, and because the RemoteViews is new on each render, no earlier
        // background click carries over.
        if (planOwnUser != null) {
            remoteViews.setViewVisibility(R.id.empty_hint, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.empty_hint2, View.INVISIBLE)

        } else {
            // 添加打卡点击
            val uriString = "clockplan://push_attendance?data_id=${plan.id}"
            val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
            val newPendingIntent = PendingIntent.getActivity(
                context,
                cacheBean.widgetId,
                newIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(R.id.bg_relative, newPendingIntent)

            remoteViews.setViewVisibility(R.id.empty_hint, View.INVISIBLE)
            // The second hint is the one shown while the user has not yet checked in.
            remoteViews.setViewVisibility(R.id.empty_hint2, View.VISIBLE)
        }
        // 头像
        cacheBean.userId?.avatar?.takeIf { it.isNotEmpty() }
            ?.let {
                val savePath = FileUtil.getImgCachePath() +
                        File.separator +
                        FileUtil.getFileName(it) // 下载保存路径

                // 检查下载 存在跳过 未存在开始下载
                if (!FileUtil.isFileExists(savePath)) {
                    GlideUtil.downloadFile(it, savePath)
                }

                // 检查存在 则直接使用本地
                if (FileUtil.isFileExists(savePath)) {
                    val roundBitmap = savePath.createRoundedBitmap(
                        50f,
                        RoundedCornersTransformation.CornerType.ALL,
                        100,
                        100,
                        0
                    )
                    remoteViews.setImageViewBitmap(
                        R.id.avatar,
                        roundBitmap
                    )
                } else {
                    remoteViews.setImageViewResource(R.id.avatar, R.mipmap.icon_user_default)
                }
            } ?: remoteViews.setImageViewResource(R.id.avatar, R.mipmap.icon_user_default)

        // 显示标题
        remoteViews.setViewVisibility(R.id.plan_name, View.VISIBLE)
        remoteViews.setTextColor(R.id.plan_name, Color.WHITE)
        // The title shows the plan's own name in white.
        remoteViews.setTextViewText(R.id.plan_name, plan.name)

        // 显示渐变底部
        remoteViews.setViewVisibility(R.id.mask_bottom, View.VISIBLE)
        // 显示蒙版
        remoteViews.setViewVisibility(R.id.mask_center, View.VISIBLE)
        // 有日程时显示时间
        plan.schedule?.run {
            // 显示顶部半透明
            remoteViews.setViewVisibility(R.id.mask_top, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.plan_date, View.VISIBLE)
            // A null formatted date shows as empty text rather than failing.
            remoteViews.setTextViewText(R.id.plan_date, formatNiceDateWithDayLimit() ?: "")
        }
        // 背景图
        plan.category?.let {
            // The new task is put in the map before start, so a later re-render, delete or disable
            // can find and stop it. This branch does not call updateAppWidget itself; the task
            // receives the views, manager and widget id.
            val planAnimTask = PlanAnimWidget()
            planAnimTasks[cacheBean.widgetId] = planAnimTask
            planAnimTask.start(context, appWidgetManager, it, cacheBean.widgetId, remoteViews)
        } ?: let {
            // With no category, a static default background is set and the views are pushed
            // directly.
            remoteViews.setImageViewResource(R.id.bg_relative, R.mipmap.icon_plan_appwidget_default_bg)
            appWidgetManager.updateAppWidget(cacheBean.widgetId, remoteViews)
        }
    }

    /**
     * This widget registers its cache entries under the PLAN type.
     */
    override fun getAppWidgetTypeEnternal(): AppWidgetCacheType = AppWidgetCacheType.PLAN

    /**
     * 有缓存的时候
     */
    override fun updateAppWidgetEnternal(
        context: Context,
        appWidgetManager: AppWidgetManager,
        cacheBean: AppWidgetCacheBean
    ) {
        // The views are built from scratch each time, so no visibility or click target from an
        // earlier render survives.
        val views = RemoteViews(context.packageName, R.layout.appwidget_gallery_small)

        // Any task from the previous render of this widget is stopped and dropped first, which
        // keeps at most one task per widget id.
        planAnimTasks[cacheBean.widgetId]?.stop()
        planAnimTasks.remove(cacheBean.widgetId)

        // 未绑定用户
        if (cacheBean.isNotBind()) {
            handleNoBindUser(context, cacheBean, views, appWidgetManager)
            return
        }

        // 已绑定用户下有计划
        cacheBean.plan?.let {
            handleBindUserHavePlan(
                context,
                cacheBean,
                it,
                views,
                appWidgetManager
            )
            // Returning here keeps the plan case from falling through to the no-plan handler.
            return
        }

        // 已绑定用户下没有计划
        handleBindUserNoPlan(context, cacheBean, views, appWidgetManager)
    }


    fun createMaskBottom(): Bitmap {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left. Here
        // the top corners are square and the bottom two are rounded.
        gradientDrawable.cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f, 58.079998f, 58.079998f, 58.079998f, 58.079998f
        )
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

        // 设置渐变色
        val colors = intArrayOf(
            Color.parseColor("#00000000"), // 透明
            Color.parseColor("#30000000"),
            Color.parseColor("#88000000")
        )
        gradientDrawable.colors = colors

        // The gradient center sits near the far end, so most of the area stays close to
        // transparent before darkening.
        gradientDrawable.setGradientCenter(0.9f, 0.9f)
        // The drawable is rasterised into a fixed 440x220 ARGB_8888 bitmap.
        return gradientDrawable.toBitmap(440, 220, Bitmap.Config.ARGB_8888)
    }

    fun createMaskTop(): Bitmap {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // This mirrors the bottom mask: the top corners are rounded, the bottom ones square, and
        // the colors go from dark to transparent.
        gradientDrawable.cornerRadii = floatArrayOf(
            58.079998f, 58.079998f, 58.079998f, 58.079998f, 0f, 0f, 0f, 0f
        )
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

        val colors = intArrayOf(
            Color.parseColor("#88000000"),
            Color.parseColor("#30000000"),
            Color.parseColor("#00000000") // 透明
        )
        gradientDrawable.colors = colors

        // The center near the start keeps the dark band short at the top edge.
        gradientDrawable.setGradientCenter(0.1f, 0.1f)
        return gradientDrawable.toBitmap(440, 220, Bitmap.Config.ARGB_8888)
    }

}
