/*
 * Splash version of the dispatch contract: showAd also takes a view provider for the container,
 * and destory has no default, so each implementation must define it.
 */
package com.briletor.advertisement.ttad;

import android.app.Activity;

import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.ISplashAdCallback;
import com.briletor.advertisement.ISplashAdViewProvider;

public interface ISplashAdDispatchManager<C extends ISplashAdCallback> {

    boolean destory();

    boolean showAd(Activity activity, ISplashAdViewProvider viewProvider, AdConcatParam concatParam, C callback, AdConfigBean adConfigBean);
}
