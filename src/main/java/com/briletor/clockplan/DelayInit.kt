/*
 * Runs deferred start-up once. Every call enables event tracking, and only the first call also
 * initialises push, one-key login, analytics, ads and crash reporting, using the channel values
 * from ChannelUtil. isDelayInited reports whether that first call has happened.
 */
package com.briletor.clockplan

import android.app.Application

import com.synodor.umeng.UMengApp
import com.briletor.advertisement.AdApplication
import com.briletor.base.utils.Utils
import com.briletor.clockplan.base.ChannelUtil
import com.briletor.clockplan.module.shanyan.ShanYanApplication
import com.briletor.jpush.JPushApplication
import com.tencent.bugly.crashreport.CrashReport

object DelayInit {

    private var delayed = false

    fun init(context: Application?) {
        // This sits outside the guard, so repeat calls still turn tracking back on.
        BuriedPointUtil.isCanBuried = true

        if (!delayed) {
            // The flag is set before the SDK calls, so if one of them throws, later calls skip the
            // whole block and nothing is retried.
            delayed = true

            JPushApplication.init(
                context,
                ChannelUtil.umengChannel
            )
            context?.let { ShanYanApplication.init(it) }
            UMengApp.init(context, ChannelUtil.umengChannel)
            // A null context skips the one-key login set-up and passes a null package name below.
            AdApplication.init("YOUR_TT_APP_ID", ChannelUtil.gDTChannel)

            // Crash reports carry the device model, Android id, channel, version name and package
            // name, with a report delay of 3000.
            val userStrategy: CrashReport.UserStrategy = CrashReport.UserStrategy(context)
            userStrategy.deviceModel = Utils.deviceType()
            userStrategy.deviceID = Utils.getAndroidID()
            userStrategy.appChannel = ChannelUtil.umengChannel
            userStrategy.appVersion = Utils.getVersionName()
            userStrategy.appPackageName = context?.packageName
            userStrategy.appReportDelay = 3000
            CrashReport.initCrashReport(
                context,
                "YOUR_BUGLY_APP_ID",
                false,
                userStrategy
            )
        }
    }

    fun isDelayInited() = delayed
}
