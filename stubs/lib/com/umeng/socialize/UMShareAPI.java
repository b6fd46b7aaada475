// Stand-in for the UMeng share SDK's UMShareAPI (com.umeng.socialize): holds the share that waits for
// the WeChat app's answer and reports it to that share's listener when WXCallbackActivity gets it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Answer code in the intent the WeChat app sends back: 0 done, else failed. */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final int ERR_OK = 0;

    static final UMShareListener NONE = new UMShareListener() {
        public void onStart(SHARE_MEDIA p) {}
        public void onResult(SHARE_MEDIA p) {}
        public void onError(SHARE_MEDIA p, Throwable t) {}
        public void onCancel(SHARE_MEDIA p) {}
    };

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static SHARE_MEDIA pendingPlatform;
    private static UMShareListener pendingListener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** QQ and Weibo answer through activity results in the SDK; here they have answered already. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static void pending(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    /** Reports the WeChat app's answer (the intent it sent back) to the waiting share, once. */
    public static void onWeixinResponse(Intent response) {
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pendingListener = null;
        pendingPlatform = null;
        if (listener == null) return;
        int code = response.getIntExtra(EXTRA_ERR_CODE, Integer.MIN_VALUE);
        if (code == ERR_OK) {
            listener.onResult(platform);
        } else {
            listener.onError(platform, new IllegalStateException("WeChat answered " + code));
        }
    }
}
