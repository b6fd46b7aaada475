/*
 * Wires up the base library at startup. init stores the context, initializes Utils, starts
 * counting started activities through lifecycle callbacks, and registers the network state
 * manager; isAppFront only reads that counter.
 */
package com.briletor.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.briletor.base.utils.Utils
import com.briletor.base.utils.netmanager.NetworkStateManager

/**
 * Holds the application context for the base library and tells whether the app is in the
 * foreground (some activity started). The App calls init(this) first thing in onCreate.
 */
object BaseUtils {

    /**
     * The setter is private, so only init writes this, and it stays null until init runs.
     */
    @JvmStatic
    var context: Context? = null
        private set

    /**
     * Counts activities that are between onStart and onStop; any value above zero means one is
     * visible.
     */
    private var startedActivities = 0

    @JvmStatic
    fun init(application: Application) {
        context = application
        Utils.init(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                // The guard keeps the count at zero or above even when stops outnumber the starts
                // counted.
                if (startedActivities > 0) startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        NetworkStateManager.getInstance().register(application)
    }

    @JvmStatic
    fun isAppFront(): Boolean = startedActivities > 0
}
