package com.briletor.advertisement;

import android.app.Activity;

/**
 * One show method per ad type; R, F, I and S are the callback types of the reward, full-screen,
 * interstitial and splash ads. Each returns whether the request was accepted.
 */
public interface IAdManager<R extends IAdCallback, F extends IAdCallback, I extends IAdCallback, S extends ISplashAdCallback> {

    boolean showRewardVideoAd(Activity activity, AdConcatParam adConcatParam, R callback, AdConfigBean configBean);

    boolean showFullVideoAd(Activity activity, AdConcatParam adConcatParam, F callback, AdConfigBean configBean);

    boolean showInsertAd(Activity activity, AdConcatParam adConcatParam, I callback, AdConfigBean configBean);

    boolean showSplashAd(Activity activity, ISplashAdViewProvider adViewProvider, AdConcatParam adConcatParam, S callback, AdConfigBean configBean);

    boolean showFeedAd(Activity activity, AdConcatParam adConcatParam, IAdCallback callback, AdConfigBean configBean);

    boolean showAppRankAd(Activity activity, AdConcatParam adConcatParam, IAdCallback callback, AdConfigBean configBean);

    void switchPersonalAdType(boolean personalAd);

    void destory();
}
