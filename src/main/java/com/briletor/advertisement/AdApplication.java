/*
 * Holds the process Application in a static field and starts the ad SDKs from it. preInit must run
 * before init, because initGDT_AD hands that stored Application to GDTAdSdk.init.
 */
package com.briletor.advertisement;

import android.app.Application;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class AdApplication {
    private static Application app;

    public static Application getApp() {
        return app;
    }

    public static void preInit(Application application) {
        app = application;
    }

    public static void init(String ttAppId, int channel) {
        initTT_AD(ttAppId);
        initGDT_AD(channel);
    }

    private static void initGDT_AD(int channel) {
        GDTAdSdk.init(app, "YOUR_GDT_APP_ID");
        GlobalSetting.setChannel(channel);
    }

    private static void initTT_AD(String ttAppId) {
    }

}
