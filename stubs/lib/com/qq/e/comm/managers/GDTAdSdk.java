// Stand-in for the GDT ad SDK's GDTAdSdk (com.qq.e.comm.managers). There is no ad network here; init
// only records that the SDK was set up (with a context and an app id), and the stand-in ads answer
// "not initialised" (AdLoad.ERROR_NOT_INITIALISED) until it has been, as the SDK does. Every stand-in
// ad loads nothing and reports shown and closed (and a rewarded video: rewarded) to its listener.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTAdSdk {
    private static boolean inited;

    public static void init(Context context, String appId) {
        inited = context != null && !TextUtils.isEmpty(appId);
    }

    public static boolean isInited() {
        return inited;
    }
}
