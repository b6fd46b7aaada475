/*
 * Routes ad show requests to a network manager and turns unsupported or incomplete requests into
 * an onAdError callback carrying ERROR_CODE_LOCAL_INVALID, with a false result. A null or
 * finishing activity in the per-format methods returns false with no callback. showAd checks the
 * activity and the config, then picks a show method from AdConfigBean's type. Each show method
 * then branches on the AdConcatParam's collaborator type, and only GUANG_DIAN_TONG with a
 * non-empty ad code reaches GDTAdManager, whose boolean becomes the result. isDisposed is shared
 * state: it starts true, is cleared just before each delegation to GDTAdManager, and is set again
 * by destory, which dispose also calls.
 */
package com.briletor.advertisement;

import android.app.Activity;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.briletor.advertisement.gdt.GDTAdManager;
import com.briletor.advertisement.ttad.TTAdManager;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Also an RxJava Disposable, so dispose tears down both network managers through destory.
 */
public class AdManager implements IAdManager<IRewardAdCallback, IAdCallback, IAdCallback, ISplashAdCallback>, Disposable {
    public static final String TAG = "AdManager";

    public static final int REWARD_SUCCESS = 1000;

    /**
     * Reported by every local rejection in this class: a null or finishing activity in showAd, a
     * missing config, an unsupported collaborator or format, and an empty GDT ad code.
     */
    public static final int ERROR_CODE_LOCAL_INVALID = -999;
    public static final int ERROR_CODE_SDK_UNKNOW = -998;
    public static final int ERROR_CODE_TIMEOUT = -997;
    public static final int ERROR_CODE_BAIDU_SDK_UNKNOW = -799;
    public static final int ERROR_CODE_BAIDU_SDK_DOWNLOAD = -798;

    public static final String TT_FULLVIDEO_ID = "945663671";
    public static final String TT_REWARD_ID = "945664464";


    /**
     * Entry point that picks the format from configBean.getType(). FEED, TABLE_SCREEN,
     * FULL_SCREEN_VIDEO and APP_RANK map to their own methods, and any other type, including null,
     * OPEN_SCREEN or BANNER, goes to showRewardVideoAd, so splash ads are never reached from here.
     * adConcatParam must be non-null, because both the error paths and the per-format methods read
     * it.
     */
    public boolean showAd(Activity activity, AdConcatParam adConcatParam, IRewardAdCallback callback, AdConfigBean configBean) {
        // Unlike the per-format methods, this check reports the rejection to the callback before
        // returning false.
        if (!AdUtils.isActivityEnable(activity)) {
            final String message = String.format("%s：不支持的激励视频广告类型:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
            return false;
        }
        if (configBean != null) {
            if (configBean.getType() == AdType.FEED) {
                return showFeedAd(activity, adConcatParam, callback, configBean);
            } else if (configBean.getType() == AdType.TABLE_SCREEN) {
                return showInsertAd(activity, adConcatParam, callback, configBean);
            } else if (configBean.getType() == AdType.FULL_SCREEN_VIDEO) {
                return showFullVideoAd(activity, adConcatParam, callback, configBean);
            } else if (configBean.getType() == AdType.APP_RANK) {
                return showAppRankAd(activity, adConcatParam, callback, configBean);
            } else {
                return showRewardVideoAd(activity, adConcatParam, callback, configBean);
            }
        } else {
            // A null configBean is rejected here rather than dispatched, so no network manager
            // sees it.
            final String message = String.format("%s：广告配置数据不存在:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
            return false;
        }
    }

    /**
     * Returns true only when GDTAdManager returns true. Every other path, including
     * CHUAN_SHAN_JIA, an empty ad code and unknown collaborators, ends at the final return false.
     */
    @Override
    public boolean showRewardVideoAd(Activity activity, AdConcatParam adConcatParam, IRewardAdCallback callback,
                                     AdConfigBean configBean) {
        if (!AdUtils.isActivityEnable(activity)) {
            return false;
        }
        // CHUAN_SHAN_JIA requests are always rejected here with ERROR_CODE_LOCAL_INVALID, whatever
        // the ad code.
        if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.CHUAN_SHAN_JIA) {
            final String message = String.format("%s：穿山甲激励视频广告ID不能为空:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        } else if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.GUANG_DIAN_TONG) {
            // TextUtils.isEmpty treats both a null and a zero-length ad code as empty, so either
            // is rejected before any SDK call.
            if (!TextUtils.isEmpty(adConcatParam.getAdCode())) {
                // Cleared before delegating, so isDisposed reads false once a GDT show has been
                // started, even if GDTAdManager then fails.
                isDisposed = false;
                return GDTAdManager.getInstance().showRewardVideoAd(activity, adConcatParam, callback, configBean);
            } else {
                final String message = String.format("%s：广点通激励视频广告ID不能为空:%s", TAG,
                        adConcatParam.getAdcollaboratorType());
                Logger.w(message);
                if (callback != null) {
                    callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                            ERROR_CODE_LOCAL_INVALID,
                            message);
                }
            }
        } else {
            // Collaborators other than the two named, including a null type, fall through to this
            // rejection.
            final String message = String.format("%s：不支持的激励视频广告类型:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        }
        return false;
    }

    /**
     * Same branching as showRewardVideoAd, but the callback is the plain IAdCallback and success
     * depends on GDTAdManager.showFullVideoAd.
     */
    @Override
    public boolean showFullVideoAd(Activity activity, AdConcatParam adConcatParam, IAdCallback callback,
                                   AdConfigBean configBean) {
        if (!AdUtils.isActivityEnable(activity)) {
            return false;
        }
        // Full-screen video from CHUAN_SHAN_JIA is also rejected unconditionally.
        if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.CHUAN_SHAN_JIA) {
            final String message = String.format("%s：全屏视频广告ID不能为空:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        } else if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.GUANG_DIAN_TONG) {
            if (!TextUtils.isEmpty(adConcatParam.getAdCode())) {
                isDisposed = false;
                // The full-video result is returned as-is; a true here is the only way this method
                // succeeds.
                return GDTAdManager.getInstance().showFullVideoAd(activity, adConcatParam, callback, configBean);
            } else {
                final String message = String.format("%s：广点通全屏视频广告ID不能为空:%s", TAG,
                        adConcatParam.getAdcollaboratorType());
                Logger.w(message);
                if (callback != null) {
                    callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                            ERROR_CODE_LOCAL_INVALID,
                            message);
                }
            }
        } else {
            final String message = String.format("%s：不支持的全屏视频广告类型:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        }
        return false;
    }

    /**
     * Handles TABLE_SCREEN configs coming from showAd, with the same collaborator branching, and
     * delegates to GDTAdManager.showInsertAd.
     */
    @Override
    public boolean showInsertAd(Activity activity, AdConcatParam adConcatParam, IAdCallback callback,
                                AdConfigBean configBean) {
        if (!AdUtils.isActivityEnable(activity)) {
            return false;
        }
        // Insert ads follow the same rule: CHUAN_SHAN_JIA is rejected before the ad code is even
        // checked.
        if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.CHUAN_SHAN_JIA) {
            final String message = String.format("%s：穿山甲插屏广告ID不能为空:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        } else if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.GUANG_DIAN_TONG) {
            if (!TextUtils.isEmpty(adConcatParam.getAdCode())) {
                isDisposed = false;
                return GDTAdManager.getInstance().showInsertAd(activity, adConcatParam, callback, configBean);
            } else {
                final String message = String.format("%s：广点通插屏广告ID不能为空:%s", TAG,
                        adConcatParam.getAdcollaboratorType());
                Logger.w(message);
                if (callback != null) {
                    callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                            ERROR_CODE_LOCAL_INVALID,
                            message);
                }
            }
        } else {
            final String message = String.format("%s：不支持的插屏广告类型:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        }
        return false;
    }

    /**
     * Not reached from showAd. Callers invoke it directly with a view provider, which is passed on
     * to GDTAdManager.showSplashAd.
     */
    @Override
    public boolean showSplashAd(Activity activity, ISplashAdViewProvider adViewProvider, AdConcatParam adConcatParam, ISplashAdCallback callback,
                                AdConfigBean configBean) {
        if (!AdUtils.isActivityEnable(activity)) {
            return false;
        }
        // Splash requests for CHUAN_SHAN_JIA are rejected too, so no caller gets a splash from
        // that collaborator through this class.
        if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.CHUAN_SHAN_JIA) {
            final String message = String.format("%s：穿山甲开屏广告ID不能为空:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        } else if (adConcatParam.getAdcollaboratorType() == AdcollaboratorType.GUANG_DIAN_TONG) {
            if (!TextUtils.isEmpty(adConcatParam.getAdCode())) {
                isDisposed = false;
                // The provider and the callback go to GDTAdManager as given; this class does
                // nothing with the splash view itself.
                return GDTAdManager.getInstance().showSplashAd(activity, adViewProvider, adConcatParam, callback,
                        configBean);
            } else {
                final String message = String.format("%s：广点通开屏广告ID不能为空:%s", TAG,
                        adConcatParam.getAdcollaboratorType());
                Logger.w(message);
                if (callback != null) {
                    callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                            ERROR_CODE_LOCAL_INVALID,
                            message);
                }
            }
        } else {
            final String message = String.format("%s：不支持的开屏广告类型:%s", TAG,
                    adConcatParam.getAdcollaboratorType());
            Logger.w(message);
            if (callback != null) {
                callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                        ERROR_CODE_LOCAL_INVALID,
                        message);
            }
        }
        return false;
    }

    /**
     * FEED configs always end here with a local error: no collaborator is checked and no network
     * manager is called.
     */
    @Override
    public boolean showFeedAd(Activity activity, AdConcatParam adConcatParam, IAdCallback callback,
                              AdConfigBean configBean) {
        if (!AdUtils.isActivityEnable(activity)) {
            return false;
        }
        // The message embeds TAG and the collaborator type via String.format, so a null type
        // prints as null.
        final String message = String.format("%s：不支持的信息流广告类型:%s", TAG,
                adConcatParam.getAdcollaboratorType());
        Logger.w(message);
        if (callback != null) {
            callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                    ERROR_CODE_LOCAL_INVALID,
                    message);
        }
        return false;
    }

    /**
     * APP_RANK configs are likewise always rejected, whatever the collaborator or ad code.
     */
    @Override
    public boolean showAppRankAd(Activity activity, AdConcatParam adConcatParam, IAdCallback callback,
                                 AdConfigBean configBean) {
        if (!AdUtils.isActivityEnable(activity)) {
            return false;
        }
        final String message = String.format("%s：不支持的应用榜单广告类型:%s", TAG,
                adConcatParam.getAdcollaboratorType());
        Logger.w(message);
        if (callback != null) {
            callback.onAdError(adConcatParam.getAdcollaboratorType(), adConcatParam.getAdCode(),
                    ERROR_CODE_LOCAL_INVALID,
                    message);
        }
        return false;
    }

    /**
     * Forwards the personalization switch to both managers through getInstance, without the
     * inited() checks that destory uses.
     */
    @Override
    public void switchPersonalAdType(boolean personalAd) {
        TTAdManager.getInstance().switchPersonalAdType(personalAd);
        GDTAdManager.getInstance().switchPersonalAdType(personalAd);
    }

    @Override
    public void destory() {
        // inited() is checked first, so only managers that report being set up are torn down.
        if (TTAdManager.inited()) {
            TTAdManager.getInstance().destory();
        }
        if (GDTAdManager.inited()) {
            GDTAdManager.getInstance().destory();
        }
        // Set last, so isDisposed turns true only after both managers have been handled.
        isDisposed = true;
    }

    /**
     * Starts true, so a fresh AdManager reports disposed until a GDT show is delegated.
     */
    private boolean isDisposed = true;

    /**
     * Delegates to destory, so disposing through RxJava tears down both managers and sets
     * isDisposed.
     */
    @Override
    public void dispose() {
        destory();
    }

    /**
     * Reflects whichever came last: destory (true) or a GDT delegation (false).
     */
    @Override
    public boolean isDisposed() {
        return isDisposed;
    }
}
