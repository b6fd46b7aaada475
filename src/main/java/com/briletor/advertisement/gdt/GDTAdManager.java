/*
 * Routes each ad request for this network to a per-format manager: reward video goes to
 * GDTRewardVideoManager, full-screen and insert ads both go to GDTFullVideoManager, and splash
 * goes to GDTSplashAdManager. Feed and app-rank ads are not supported; they report error code -999
 * through the callback and return false. One lazily created instance is shared, and it holds no
 * state of its own. The personalization switch writes a global SDK setting, so it affects every
 * later request rather than one call.
 */
package com.briletor.advertisement.gdt;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.IAdCallback;
import com.briletor.advertisement.IAdManager;
import com.briletor.advertisement.IRewardAdCallback;
import com.briletor.advertisement.ISplashAdCallback;
import com.briletor.advertisement.ISplashAdViewProvider;
import com.briletor.advertisement.gdt.full.GDTFullVideoManager;
import com.briletor.advertisement.gdt.reward.GDTRewardVideoManager;
import com.briletor.advertisement.gdt.splash.GDTSplashAdManager;

/**
 * Desc : 广点通广告管理类
 */
public class GDTAdManager implements IAdManager<IRewardAdCallback, IAdCallback, IAdCallback, ISplashAdCallback> {

    private GDTAdManager() {
    }

    private static GDTAdManager instance = null;

    /**
     * True once getInstance has created the instance; nothing in this class resets it to null.
     */
    public static boolean inited() {
        return instance != null;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GDTAdManager getInstance() {
        if (!inited()) {
            instance = new GDTAdManager();
        }
        return instance;
    }

    @Override
    public boolean showRewardVideoAd(Activity activity, AdConcatParam concatParam, IRewardAdCallback callback, AdConfigBean adConfigBean) {
        // Passes through the reward manager's result, and that showAd returns false after it
        // starts a load. Callers therefore learn the outcome only through the callback.
        return GDTRewardVideoManager.getInstance().showAd(activity, concatParam, callback, adConfigBean);
    }

    @Override
    public boolean showFullVideoAd(Activity activity, AdConcatParam concatParam, IAdCallback callback, AdConfigBean adConfigBean) {
        return GDTFullVideoManager.getInstance().showAd(activity, concatParam, callback, adConfigBean);
    }

    @Override
    public boolean showInsertAd(Activity activity, AdConcatParam concatParam, IAdCallback callback, AdConfigBean adConfigBean) {
        // Insert ads use the same full-screen manager as showFullVideoAd, so the two share its
        // static ad object.
        return GDTFullVideoManager.getInstance().showAd(activity, concatParam, callback, adConfigBean);
    }

    @Override
    public boolean showSplashAd(Activity activity, ISplashAdViewProvider provider, AdConcatParam concatParam, ISplashAdCallback callback, AdConfigBean adConfigBean) {
        return GDTSplashAdManager.getInstance().showAd(activity, provider, concatParam, callback, adConfigBean);
    }

    @Override
    public boolean showFeedAd(Activity activity, AdConcatParam concatParam, IAdCallback callback, AdConfigBean adConfigBean) {
        if (callback != null) {
            // concatParam is read only when a callback is present; with a null callback the method
            // just returns false.
            callback.onAdError(concatParam.getAdcollaboratorType(), concatParam.getAdCode(),
                    -999, "暂不支持广点通信息流广告");
        }
        return false;
    }

    @Override
    public boolean showAppRankAd(Activity activity, AdConcatParam concatParam, IAdCallback callback, AdConfigBean adConfigBean) {
        if (callback != null) {
            callback.onAdError(concatParam.getAdcollaboratorType(), concatParam.getAdCode(),
                    -999, "暂不支持广点通应用榜单广告");
        }
        return false;
    }

    @Override
    public void switchPersonalAdType(boolean airtificialRecFlag) {
        // Maps the flag so that true becomes 0 and false becomes 1, and passes that value to
        // GlobalSetting.setPersonalizedState. Any exception from the call is logged and swallowed,
        // so the caller gets no failure signal.
        int type = 0;
        if(airtificialRecFlag){
            type = 0;
        }else {
            type = 1;
        }
        try {
            GlobalSetting.setPersonalizedState(type);
            Logger.w("广点通开屏广告个性化推荐开关成功:%s,", airtificialRecFlag);
        }catch (Exception e){
            Logger.w("广点通开屏广告个性化推荐开关失败:%s__%s", e.getMessage(), airtificialRecFlag);
        }
    }

    @Override
    public void destory() {

    }
}
