// Part of the GDT ad SDK stand-in (not an SDK class): the check every stand-in ad makes before it
// "loads", and the main-thread posting of its listener calls.
package com.qq.e.comm.managers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public final class AdLoad {
    public static final int ERROR_NOT_INITIALISED = 2003;
    public static final int ERROR_BAD_POS_ID = 4001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdLoad() {
    }

    /** Null when the ad may load; else why not. */
    public static AdError check(String posId) {
        if (!GDTAdSdk.isInited()) return new AdError(ERROR_NOT_INITIALISED, "SDK not initialised: call GDTAdSdk.init");
        if (TextUtils.isEmpty(posId)) return new AdError(ERROR_BAD_POS_ID, "empty ad position id");
        return null;
    }

    /** Runs each step on the main thread, in order, after the caller returns. */
    public static void post(Runnable... steps) {
        for (Runnable step : steps) MAIN.post(step);
    }
}
