/*
 * Loads and shows a splash ad through the SDK's SplashAD into a container from the caller's view
 * provider, and forwards each SDK event to an ISplashAdCallback tagged with the ad's collaborator
 * type and code. showAd first checks the activity and the container; if either fails, it reports
 * onAdError with code -999 and returns false. Otherwise it signals onAdStart, resets total and
 * starts fetchAndShowIn. The one shared instance holds total across calls, so total always belongs
 * to the most recent request.
 */
package com.briletor.advertisement.gdt.splash;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.briletor.advertisement.AdApplication;
import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.AdUtils;
import com.briletor.advertisement.ISplashAdCallback;
import com.briletor.advertisement.ISplashAdViewProvider;
import com.briletor.advertisement.ttad.ISplashAdDispatchManager;

public class GDTSplashAdManager implements ISplashAdDispatchManager<ISplashAdCallback> {

    public static final String TAG = "GDTSplashAdManager";

    /**
     * Created lazily by getInstance; every caller shares this instance and therefore the total
     * field.
     */
    private static GDTSplashAdManager instance = null;

    private GDTSplashAdManager() {
    }

    public static GDTSplashAdManager getInstance() {
        if (instance == null) {
            instance = new GDTSplashAdManager();
        }

        return instance;
    }

    @Override
    public boolean destory() {
        // No SplashAD reference is kept, so there is nothing to release and the result is always
        // false.
        return false;
    }

    /**
     * Full countdown length in milliseconds, taken from the first onADTick of the current request;
     * -1 means no tick has arrived yet.
     */
    private long total = -1;

    @Override
    public boolean showAd(Activity activity, ISplashAdViewProvider adViewProvider, final AdConcatParam adId, final ISplashAdCallback callback, AdConfigBean config) {
        // adId is read on every path, including these error paths, so it must be non-null;
        // callback may be null and is checked before each use.
        if (!AdUtils.isActivityEnable(activity)) {
            Logger.w("%s：广点通开屏广告加载页面错误:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode());
            if (callback != null) {
                callback.onAdError(adId.getAdcollaboratorType(), adId.getAdCode(), -999, "广告页面错误");
            }
            return false;
        }

        // provideAdContainer is called again when the ad is shown, so the provider must return the
        // same non-null container both times.
        if (adViewProvider == null || adViewProvider.provideAdContainer() == null) {
            Logger.w("%s：广点通开屏广告加载容器错误:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode());
            if (callback != null) {
                callback.onAdError(adId.getAdcollaboratorType(), adId.getAdCode(), -999, "广告容器错误");
            }
            return false;
        }

        Logger.w("%s：广点通开屏广告加载开始:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode());
        if (callback != null) {
            // onAdStart fires before the SDK request, so a caller can see a start followed
            // directly by onNoAD's error.
            callback.onAdStart(adId.getAdcollaboratorType(), adId.getAdCode());
        }
        // Reset so that a countdown left from an earlier request is not reported as this ad's
        // total.
        total = -1;
        // The SDK gets the application context; the activity is only used for the check above.
        new SplashAD(AdApplication.getApp(), adId.getAdCode(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                Logger.w(String.format("%s：广点通开屏广告dismissed:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) {
                    callback.onAdClose(adId.getAdcollaboratorType(), adId.getAdCode());
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK's own error code and message pass through unchanged, unlike the -999
                // used for local checks.
                Logger.w(String.format("%s：广点通开屏广告error:广告类型=%s,广告ID=%s,错误码=%s,错误信息=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode(), adError.getErrorCode(), adError.getErrorMsg()));
                if (callback != null) {
                    callback.onAdError(adId.getAdcollaboratorType(), adId.getAdCode(), adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                Logger.w(String.format("%s：广点通开屏广告present:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) {
                    callback.onAdPresent(adId.getAdcollaboratorType(), adId.getAdCode());
                }
            }

            @Override
            public void onADClicked() {
                Logger.w(String.format("%s：广点通开屏广告点击:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) {
                    callback.onAdClick(adId.getAdcollaboratorType(), adId.getAdCode());
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Logger.w(String.format("%s：广点通开屏广告倒计时:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                // For example, a first tick of 5000 sets total to 5000, and a later tick of 3000
                // reports (5000, 3000), from which the caller can work out how far the countdown
                // has gone.
                if (total == -1) {
                    total = millisUntilFinished;
                }
                if (callback != null) {
                    callback.onAdTicked(adId.getAdcollaboratorType(), adId.getAdCode(), total, millisUntilFinished);
                }
            }

            @Override
            public void onADExposure() {
                Logger.w(String.format("%s：广点通开屏广告曝光:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) {
                    callback.onAdExposed(adId.getAdcollaboratorType(), adId.getAdCode());
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger.w(String.format("%s：广点通开屏广告加载完成:广告类型=%s,广告ID=%s", TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) {
                    callback.onAdLoadSuccess(adId.getAdcollaboratorType(), adId.getAdCode());
                }
            }
        }).fetchAndShowIn(adViewProvider.provideAdContainer());
        // true only means the request was started; whether an ad loads or shows arrives later
        // through the listener.
        return true;
    }
}
