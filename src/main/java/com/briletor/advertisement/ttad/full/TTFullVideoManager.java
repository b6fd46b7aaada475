/*
 * Full-screen video dispatcher singleton. TTAdManager uses it for both full-screen and insert ads,
 * so both formats share its result.
 */
package com.briletor.advertisement.ttad.full;

import android.app.Activity;

import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.AdcollaboratorType;
import com.briletor.advertisement.IAdCallback;
import com.briletor.advertisement.ttad.IAdDispatchManager;

public class TTFullVideoManager implements IAdDispatchManager<IAdCallback> {

    public static final String TAG = "TTFullVideoManager";

    private static TTFullVideoManager instance = null;

    private TTFullVideoManager() {
    }

    public static TTFullVideoManager getInstance() {
        if (instance == null) {
            instance = new TTFullVideoManager();
        }

        return instance;
    }

    // Full-screen video ads are not supported; nothing is shown.
    @Override
    public boolean showAd(Activity activity, AdConcatParam concatParam, IAdCallback callback, AdConfigBean adConfigBean) {
        // Returns false without calling the callback, so callers learn of the refusal only from
        // the return value, not from onAdError.
        return false;
    }

    private void showAdInternal(Activity activity, AdcollaboratorType adcollaboratorType, String adId, IAdCallback callback) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
    }
}
