// Stand-in for UMeng common's UMConfigure (com.umeng.commonsdk). The served SDK (com.umeng.umsdk:common)
// cannot run under Robolectric: its classes fail bytecode verification once instrumented
// (VerifyError "Expecting a stackmap frame"). init, after the user's consent, starts collection:
// MobclickAgent records events from then on.
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean isInit;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        isInit = context != null && !TextUtils.isEmpty(appkey);
    }

    public static boolean getInitStatus() {
        return isInit;
    }
}
