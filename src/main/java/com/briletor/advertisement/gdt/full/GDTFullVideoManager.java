/*
 * Loads an interstitial ad for a given ad code and shows it as soon as it arrives, forwarding SDK
 * events to an IAdCallback. showAd reports the start, creates a new ad with an anonymous listener,
 * stores it in a static field and starts loading. From then on the listener drives the show, load,
 * expose, click, close and error callbacks. showAd returns false on every path, so callers learn
 * the outcome only through callbacks. destory releases whichever ad the static field holds at that
 * moment.
 */
package com.briletor.advertisement.gdt.full;

import android.app.Activity;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.briletor.advertisement.AdApplication;
import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.IAdCallback;
import com.briletor.advertisement.R;
import com.briletor.advertisement.ttad.IAdDispatchManager;
import com.briletor.base.utils.Utils;

public class GDTFullVideoManager implements IAdDispatchManager<IAdCallback> {

    public static final String TAG = "GDTFullVideoManager";

    private GDTFullVideoManager() {
    }

    private static GDTFullVideoManager instance = null;

    /**
     * Lazily creates the shared manager; the static ad field below is shared by all calls whatever
     * instance exists.
     */
    public static GDTFullVideoManager getInstance() {
        if (instance == null) {
            instance = new GDTFullVideoManager();
        }
        return instance;
    }

    @Override
    public boolean showAd(Activity activity, AdConcatParam adId, IAdCallback callback, AdConfigBean adConfigBean) {
        // Returns false before any callback when Utils.isActivityEnable rejects the activity, so
        // onAdStart is not sent in that case.
        if (!Utils.isActivityEnable(activity)) return false;
        Logger.w("%s：广点通插屏视频广告加载开始:广告类型=%s,广告ID=%s",
                TAG, adId.getAdcollaboratorType(), adId.getAdCode());
        if (callback != null)
            callback.onAdStart(adId.getAdcollaboratorType(), adId.getAdCode());
        // Each call replaces the shared static ad object. The listener keeps its own instance, so
        // show() and close() act on the ad created by this call.
        final UnifiedInterstitialAD[] adHolder = new UnifiedInterstitialAD[1];
        // Builds the ad from the activity and the code in adId. Every listener method closes over
        // the adId and callback of this particular call.
        unifiedInterstitialAD = new UnifiedInterstitialAD(activity, adId.getAdCode(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.w(String.format("%s：广点通插屏视频广告加载:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                // Shows the ad immediately on receipt and only then reports onAdLoad. adHolder[0]
                // is assigned before loadAD runs, so it already holds this ad here.
                adHolder[0].show();
                if (callback != null)
                    callback.onAdLoad(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onVideoCached() {
                Logger.w(String.format("%s：广点通插屏视频广告加载cache:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.w(String.format("%s：广点通插屏视频广告播放错误:广告类型=%s,广告ID=%s,错误code=%s,错误msg=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode(), adError.getErrorCode(), adError.getErrorMsg()));
                // Starts from the localized fetch-failed text and appends the part of the SDK
                // message after the "详细码：" marker in parentheses. For example, a message ending in
                // "详细码：5004" yields the base text plus "(5004)".
                String msg = AdApplication.getApp().getString(R.string.error_ad_fetch_failed);
                try {
                    // indexOf plus 4 skips the four characters of the marker itself. An empty
                    // message, or one without the marker, appends nothing, and any exception
                    // during parsing leaves msg as the base text.
                    msg += TextUtils.isEmpty(adError.getErrorMsg()) || !adError.getErrorMsg().contains("详细码：") ? "" : "(" + adError.getErrorMsg().substring(adError.getErrorMsg().indexOf("详细码：") + 4) + ")";
                } catch (Exception ignore) {
                }
                // Forwards the SDK's own error code unchanged, alongside the composed message.
                if (callback != null) callback.onAdError(adId.getAdcollaboratorType(), adId.getAdCode(), adError.getErrorCode(), msg);
            }

            @Override
            public void onADOpened() {
                Logger.w(String.format("%s：广点通插屏视频广告加载onADOpened:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
            }

            @Override
            public void onADExposure() {
                Logger.w(String.format("%s：广点通全屏视频广告开始播放:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) callback.onAdExpose(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onADClicked() {
                Logger.w(String.format("%s：广点通全屏视频广告点击BAR:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) callback.onAdClick(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onADLeftApplication() {
                Logger.w(String.format("%s：广点通插屏视频广告加载onADLeftApplication:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
            }

            @Override
            public void onADClosed() {
                Logger.w(String.format("%s：广点通全屏视频广告关闭R:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                // Closes the ad this listener belongs to, taken from adHolder, before telling the
                // callback. The static field may already hold a newer ad by this time.
                adHolder[0].close();
                if (callback != null) callback.onAdClose(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onRenderSuccess() {
                Logger.w(String.format("%s：广点通插屏视频广告加载onRenderSuccess:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
            }

            @Override
            public void onRenderFail() {
                Logger.w(String.format("%s：广点通插屏视频广告加载onRenderFail:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
            }
        });
        // Must run before loadAD so that onADReceive and onADClosed can reach this ad through
        // adHolder.
        adHolder[0] = unifiedInterstitialAD;
        // 加载广告
        unifiedInterstitialAD.loadAD();
        // Loading is asynchronous, so false is returned even though a load has started; the result
        // arrives only through the callback.
        return false;
    }

    /**
     * Holds only the most recently created ad; each showAd call overwrites it.
     */
    private static UnifiedInterstitialAD unifiedInterstitialAD;

    @Override
    public boolean destory() {
        // Destroys and clears the current ad when there is one, then uses the interface's default
        // implementation for the return value.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
        }
        return IAdDispatchManager.super.destory();
    }
}
