// Stand-in for the UMeng share SDK's PlatformConfig (com.umeng.socialize): the app keys of each share
// platform. ShareAction refuses a platform whose keys were never set, as the SDK does.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String> appIds = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        set(appId, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQZone(String appId, String appKey) {
        set(appId, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        set(appKey, SHARE_MEDIA.SINA);
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        return !TextUtils.isEmpty(appIds.get(platform));
    }

    private static void set(String appId, SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) appIds.put(platform, appId);
    }
}
