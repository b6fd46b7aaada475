/*
 * A lazily created, stateless singleton that fills the splash slot of the splash dispatch
 * interface. Both of its operations return false at once, so callers share one object that never
 * shows or tears anything down.
 */
package com.briletor.advertisement.ttad.splash;

import android.app.Activity;

import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.ISplashAdCallback;
import com.briletor.advertisement.ISplashAdViewProvider;
import com.briletor.advertisement.ttad.ISplashAdDispatchManager;

/**
 * showAd always returns false without calling the callback: CSJ splash ads are not offered.
 */
public class TTSplashAdManager implements ISplashAdDispatchManager<ISplashAdCallback> {

    public static final String TAG = "TTSplashAdManager";

    private static TTSplashAdManager instance = null;

    private TTSplashAdManager() {
    }

    /**
     * Builds the instance on the first call and returns that same one later. Because the
     * constructor is private, this is the only way to get an instance.
     */
    public static TTSplashAdManager getInstance() {
        if (instance == null) {
            instance = new TTSplashAdManager();
        }

        return instance;
    }

    /**
     * Also reports false, matching showAd; the class holds no ad view or timer that would need
     * releasing.
     */
    @Override
    public boolean destory() {
        return false;
    }

    @Override
    public boolean showAd(Activity activity, ISplashAdViewProvider viewProvider, AdConcatParam concatParam, ISplashAdCallback callback, AdConfigBean adConfigBean) {
        return false;
    }
}
