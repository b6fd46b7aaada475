/*
 * Contract for a manager that shows one kind of ad on an activity and reports through a callback
 * of type C.
 */
package com.briletor.advertisement.ttad;

import android.app.Activity;

import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.IAdCallback;

public interface IAdDispatchManager<C extends IAdCallback> {

    default boolean destory() {
        return false;
    }

    boolean showAd(Activity activity, AdConcatParam concatParam, C callback, AdConfigBean adConfigBean);
}
