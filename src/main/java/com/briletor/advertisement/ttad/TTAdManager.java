/*
 * Routes each ad format to a per-format manager singleton and returns that manager's boolean
 * result. Reward ads go to TTRewardVideoManager, full-screen and insert ads both go to
 * TTFullVideoManager, and splash ads go to TTSplashAdManager. Feed and app-rank ads are refused at
 * once with onAdError code -999 and a false result. inited reports whether getInstance has run
 * yet, because the instance is created lazily.
 */
package com.briletor.advertisement.ttad;

import android.app.Activity;

import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.IAdCallback;
import com.briletor.advertisement.IAdManager;
import com.briletor.advertisement.IRewardAdCallback;
import com.briletor.advertisement.ISplashAdCallback;
import com.briletor.advertisement.ISplashAdViewProvider;
import com.briletor.advertisement.ttad.full.TTFullVideoManager;
import com.briletor.advertisement.ttad.reward.TTRewardVideoManager;
import com.briletor.advertisement.ttad.splash.TTSplashAdManager;

public class TTAdManager implements IAdManager<IRewardAdCallback, IAdCallback, IAdCallback, ISplashAdCallback> {

    /**
     * Becomes true on the first getInstance call and stays true, because no code here clears
     * instance.
     */
    public static boolean inited() {
        return instance != null;
    }

    private static TTAdManager instance = null;

    private TTAdManager() {
    }

    public static TTAdManager getInstance() {
        if (instance == null) {
            instance = new TTAdManager();
        }

        return instance;
    }

    /**
     * Does nothing and leaves instance in place, so inited stays true afterwards.
     */
    @Override
    public void destory() {

    }

    @Override
    public void switchPersonalAdType(boolean showPersonal) {
    }

    @Override
    public boolean showRewardVideoAd(Activity activity, AdConcatParam adId, IRewardAdCallback callback, AdConfigBean adConfigBean) {
        return TTRewardVideoManager.getInstance().showAd(activity, adId, callback, adConfigBean);
    }

    @Override
    public boolean showFullVideoAd(Activity activity, AdConcatParam adId, IAdCallback callback, AdConfigBean adConfigBean) {
        return TTFullVideoManager.getInstance().showAd(activity, adId, callback, adConfigBean);
    }

    @Override
    public boolean showInsertAd(Activity activity, AdConcatParam adId, IAdCallback callback, AdConfigBean adConfigBean) {
        // Insert ads use the full-screen manager, so they behave exactly like showFullVideoAd.
        return TTFullVideoManager.getInstance().showAd(activity, adId, callback, adConfigBean);
    }

    @Override
    public boolean showSplashAd(Activity activity, ISplashAdViewProvider viewProvider, AdConcatParam adId, ISplashAdCallback callback, AdConfigBean adConfigBean) {
        return TTSplashAdManager.getInstance().showAd(activity, viewProvider, adId, callback, adConfigBean);
    }

    @Override
    public boolean showFeedAd(Activity activity, AdConcatParam adId, IAdCallback callback, AdConfigBean adConfigBean) {
        if (callback != null) {
            // adId must be non-null here even though no ad is loaded; the refusal is only reported
            // when a callback is given.
            callback.onAdError(adId.getAdcollaboratorType(), adId.getAdCode(), -999, "暂不支持穿山甲信息流广告");
        }
        return false;
    }

    @Override
    public boolean showAppRankAd(Activity activity, AdConcatParam adId, IAdCallback callback, AdConfigBean adConfigBean) {
        if (callback != null) {
            callback.onAdError(adId.getAdcollaboratorType(), adId.getAdCode(), -999, "暂不支持穿山甲应用榜单广告");
        }
        return false;
    }
}
