package com.briletor.clockplan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.briletor.advertisement.AdApplication
import com.briletor.base.BaseUtils
import com.briletor.base.base.AppManager
import com.briletor.clockplan.module.appwidget.AppWidgetService
import com.briletor.clockplan.module.loadsir.EmptyCallback
import com.briletor.clockplan.module.loadsir.EmptyCallbackAlignTop
import com.briletor.clockplan.module.loadsir.EmptyCallbackComment
import com.briletor.clockplan.module.loadsir.ErrorCallback
import com.briletor.clockplan.module.loadsir.ErrorCallbackAlignTop
import com.briletor.clockplan.module.loadsir.LoadingCallback
import com.briletor.clockplan.module.loadsir.LoadingCallbackAlignTop
import com.briletor.clockplan.module.smartrefresh.SmartRefreshFooter
import com.briletor.clockplan.module.smartrefresh.SmartRefreshHeader
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider

/**
 * The application. At start it readies what every screen reads without asking: the key-value
 * store, the base library's context, the page-state callbacks, the pull-to-refresh header and
 * footer, the ad holder, the log and the activity stack; then it starts the widget refresh. The
 * SDKs that need the user's consent start later, in DelayInit.
 */
class App : Application() {

    companion object {
        /**
         * Null until onCreate has run.
         */
        @JvmStatic
        var instance: App? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Before anything reads the store (LocalDataMMKVSourceImpl, AppSP, UserSP).
        MMKV.initialize(this)
        // Before the enums whose texts come from getGlobalString, and before RetrofitClient
        // (BaseUtils also hands the context to Utils).
        BaseUtils.init(this)
        // Logger's adapters are static: one adapter, however often an App is created (tests).
        Logger.clearLogAdapters()
        Logger.addLogAdapter(AndroidLogAdapter())
        // Every callback a page shows must be registered, or showCallback throws.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(LoadingCallbackAlignTop())
            .addCallback(ErrorCallback())
            .addCallback(ErrorCallbackAlignTop())
            .addCallback(EmptyCallback())
            .addCallback(EmptyCallbackAlignTop())
            .addCallback(EmptyCallbackComment())
            .commit()
        // The emoji views of the plan detail need the emoji set installed first.
        EmojiManager.install(GoogleEmojiProvider())
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> SmartRefreshHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> SmartRefreshFooter(context) }
        // The ad SDKs are set up with this application once DelayInit calls AdApplication.init.
        AdApplication.preInit(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppManager.getAppManager().addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppManager.getAppManager().removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // Refreshes the home-screen widgets in the widget cache; a foreground service from O on.
        try {
            ContextCompat.startForegroundService(this, Intent(this, AppWidgetService::class.java))
        } catch (e: IllegalStateException) {
            Logger.e(e, "AppWidgetService not started")
        }
    }
}
