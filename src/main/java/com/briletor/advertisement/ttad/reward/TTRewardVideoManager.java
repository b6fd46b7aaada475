/*
 * A lazily created singleton that fills the rewarded-video slot of the dispatch interface. It
 * holds no state, so every caller of getInstance() shares one object that refuses every request.
 */
package com.briletor.advertisement.ttad.reward;

import android.app.Activity;

import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.IRewardAdCallback;
import com.briletor.advertisement.ttad.IAdDispatchManager;

/**
 * showAd always returns false without calling the callback: CSJ rewarded videos are not offered.
 */
public class TTRewardVideoManager implements IAdDispatchManager<IRewardAdCallback> {

    public static final String TAG = "TTRewardVideoManager";

    private static TTRewardVideoManager instance = null;

    private TTRewardVideoManager() {
    }

    /**
     * Builds the instance on the first call and returns that same one afterwards. Because the
     * constructor is private, this is the only way to get an instance.
     */
    public static TTRewardVideoManager getInstance() {
        if (instance == null) {
            instance = new TTRewardVideoManager();
        }

        return instance;
    }

    @Override
    public boolean showAd(Activity activity, AdConcatParam concatParam, IRewardAdCallback callback, AdConfigBean adConfigBean) {
        return false;
    }
}
