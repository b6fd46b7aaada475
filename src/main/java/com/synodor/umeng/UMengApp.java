package com.synodor.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * UMeng set-up, run once the user has agreed to the privacy terms: analytics, then the keys of
 * the share platforms.
 */
public class UMengApp {

    public static void init(Context context, String channel) {
        UMConfigure.init(context, BuildConfig.UMENG, channel, UMConfigure.DEVICE_TYPE_PHONE, BuildConfig.umengPushSerect);
        PlatformConfig.setWeixin(BuildConfig.WXAPPID, BuildConfig.WXSECRET);
        PlatformConfig.setQQZone(BuildConfig.QQAPPID, BuildConfig.QQAPPKEY);
        PlatformConfig.setSinaWeibo(BuildConfig.WEIBO_APPID, BuildConfig.WEIBO_APPKEY, BuildConfig.WEIBO_REDIRECTURL);
    }
}
