// Stand-in for the UMeng share SDK's ShareAction (com.umeng.socialize): builds a share and sends it.
// No share app runs here. A share without a platform, a configured platform (PlatformConfig) or
// something to send fails through onError; a WeChat share goes, like the SDK's, through the
// WeChat app, which answers the app's wxapi.WXEntryActivity (a WXCallbackActivity) that reports
// the result; the other platforms report onResult on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private boolean hasMedia;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        hasMedia = web != null && web.isValid();
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        hasMedia = image != null && image.isValid();
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        UMShareListener callback = listener != null ? listener : UMShareAPI.NONE;
        Handler main = new Handler(Looper.getMainLooper());
        if (platform == null || !PlatformConfig.isConfigured(platform) || !hasMedia) {
            String why = platform == null ? "no platform" : !hasMedia ? "nothing to share" : platform + " is not configured";
            main.post(() -> callback.onError(platform, new IllegalStateException(why)));
            return;
        }
        main.post(() -> callback.onStart(platform));
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            UMShareAPI.pending(platform, callback);
            activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtra(UMShareAPI.EXTRA_ERR_CODE, UMShareAPI.ERR_OK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            main.post(() -> callback.onResult(platform));
        }
    }
}
