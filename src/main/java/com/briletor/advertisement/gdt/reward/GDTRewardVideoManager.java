/*
 * Loads a rewarded video for a given ad code, plays it once it has loaded, and relays SDK events
 * to an IAdCallback. At close it grants a reward to callbacks that implement IRewardAdCallback.
 * showAd resets the pending reward and builds a new RewardVideoAD with a listener. It attaches the
 * ad config both as load extra info and as server-side verification custom data, then starts
 * loading. The ad object and the pending reward live on the single shared instance, so a second
 * showAd before the first ad closes replaces both. showAd returns false on every path.
 */
package com.briletor.advertisement.gdt.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.briletor.advertisement.AdApplication;
import com.briletor.advertisement.AdConcatParam;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.IAdCallback;
import com.briletor.advertisement.IRewardAdCallback;
import com.briletor.advertisement.R;
import com.briletor.advertisement.RewardBean;
import com.briletor.advertisement.ttad.IAdDispatchManager;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc : 广点通激励视频广告
 */
public class GDTRewardVideoManager implements IAdDispatchManager<IAdCallback> {

    public static final String TAG = "GDTRewardVideoManager";

    private GDTRewardVideoManager() {
    }

    private static GDTRewardVideoManager instance = null;

    /**
     * Lazily creates the single manager that owns the ad and reward state below.
     */
    public static GDTRewardVideoManager getInstance() {
        if (instance == null) {
            instance = new GDTRewardVideoManager();
        }
        return instance;
    }

    /**
     * Pending reward for the current ad. onReward sets it, onADClose reads it, and each showAd
     * resets it.
     */
    private RewardBean rewardBean = null;
    /**
     * The listener reads this field, not a captured copy, so it always acts on whichever ad is
     * current when an event arrives.
     */
    private RewardVideoAD rewardVideoAD;

    @Override
    public boolean showAd(Activity activity, AdConcatParam adId, IAdCallback callback, AdConfigBean adConfigBean) {
        // Only null and finishing activities are rejected here, and no callback fires for them.
        if (activity == null || activity.isFinishing()) return false;
        Logger.w("%s：广点通激励视频广告加载开始:广告类型=%s,广告ID=%s",
                TAG, adId.getAdcollaboratorType(), adId.getAdCode());
        if (callback != null)
            callback.onAdStart(adId.getAdcollaboratorType(), adId.getAdCode());
        // Clears any reward left from the previous ad. A close with no onReward for this ad then
        // delivers no reward.
        rewardBean = null;
        rewardVideoAD = new RewardVideoAD(activity, adId.getAdCode(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.w(String.format("%s：广点通激励视频广告加载:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                // Plays the ad only if it has not been shown yet. Otherwise it just logs and sends
                // no onAdLoad, so a repeated load event cannot play the same ad twice.
                if (rewardVideoAD != null) {
                    if (!rewardVideoAD.hasShown()) {
                        rewardVideoAD.showAD();
                        if (callback != null)
                            callback.onAdLoad(adId.getAdcollaboratorType(), adId.getAdCode());
                    } else {
                        Logger.w(String.format("%s：广点通激励视频广告已经展示过，请再次请求广告后进行广告展示！:广告类型=%s,广告ID=%s",
                                TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                    }
                }
            }

            @Override
            public void onVideoCached() {
                // Reports onAdLoadSuccess once the video is cached. This is separate from
                // onAdLoad, which onADLoad sends when playback starts.
                Logger.w("%s：广点通激励视频广告加载完成cached:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode());
                if (callback != null)
                    callback.onAdLoadSuccess(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onADShow() {
                Logger.w(String.format("%s：广点通激励视频广告开始播放:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null)
                    callback.onAdShow(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onADExpose() {
                Logger.w(String.format("%s：广点通激励视频广告EXPOSE:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null)
                    callback.onAdExpose(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // With a null config no reward is built, and onADClose later grants none.
                if(adConfigBean != null){
                    // Reward count and name come from the config; the flag true, the value 1000
                    // and the text "reward success" are the same for every grant.
                    rewardBean = new RewardBean(adConfigBean.getRewardCount(), adConfigBean.getName(), true, 1000, "reward success");
                }
                // Logs the map's keys and values as two arrays, or two empty strings when the map
                // is null.
                Logger.w(String.format("%s：广点通激励视频广告奖励验证完成:广告类型=%s,广告ID=%s,验证内容=%s___%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode(), (map != null ? Arrays.toString(
                                map.keySet().toArray()) : ""), (map != null ? Arrays.toString(
                                map.values().toArray()) : "")));
            }

            @Override
            public void onADClick() {
                Logger.w(String.format("%s：广点通激励视频广告点击BAR:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null)
                    callback.onAdClick(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onVideoComplete() {
                Logger.w(String.format("%s：广点通激励视频广告播放完成:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null)
                    callback.onAdComplete(adId.getAdcollaboratorType(), adId.getAdCode());
            }

            @Override
            public void onADClose() {
                Logger.w(String.format("%s：广点通激励视频广告点击关闭:广告类型=%s,广告ID=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode()));
                if (callback != null) {
                    // The reward is delivered at close time, before onAdClose, and only to
                    // callbacks that implement IRewardAdCallback, and only when onReward fired
                    // with a config for this ad.
                    if (callback instanceof IRewardAdCallback && rewardBean != null)
                        ((IRewardAdCallback) callback).onAdReward(adId.getAdcollaboratorType(), adId.getAdCode(),
                                rewardBean);
                    callback.onAdClose(adId.getAdcollaboratorType(), adId.getAdCode());
                }
            }

            @Override
            public void onError(AdError adError) {
                Logger.w(String.format("%s：广点通激励视频广告播放错误:广告类型=%s,广告ID=%s,错误code=%s,错误msg=%s",
                        TAG, adId.getAdcollaboratorType(), adId.getAdCode(), adError.getErrorCode(), adError.getErrorMsg()));
                // Builds the same message as the full-screen manager. For example, an SDK message
                // ending in "详细码：5004" yields the fetch-failed text plus "(5004)", and a message
                // without the marker adds nothing.
                String msg = AdApplication.getApp().getString(R.string.error_ad_fetch_failed);
                try {
                    // The offset of 4 skips the four-character marker. Parsing errors are
                    // swallowed, which leaves the base text.
                    msg += TextUtils.isEmpty(adError.getErrorMsg()) || !adError.getErrorMsg().contains("详细码：") ? "" : "(" + adError.getErrorMsg().substring(adError.getErrorMsg().indexOf("详细码：") + 4) + ")";
                } catch (Exception ignore) {
                }
                if (callback != null)
                    callback.onAdError(adId.getAdcollaboratorType(), adId.getAdCode(), adError.getErrorCode(), msg);
            }
        });
        // Serializes adConfigBean with Gson and parses the result back into a JSONObject for the
        // load parameters. On a JSONException the stack trace is printed and extraInfo stays null,
        // and that null is still passed to setExtraInfo.
        JSONObject extraInfo = null;
        try {
            Gson gson = new Gson();
            String adConfigStr = gson.toJson(adConfigBean);
            extraInfo = new JSONObject(adConfigStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setExtraInfo(extraInfo);
        //验证参数
        ServerSideVerificationOptions options =
                new ServerSideVerificationOptions.Builder()
                        .setUserId(adId.getUserId())
                        .setCustomData(new Gson().toJson(adConfigBean))
                        .build();
        // The verification user id comes from adId, and the custom data is the same config
        // serialized again as JSON text.
        rewardVideoAD.setServerSideVerificationOptions(options);// 激励视频广告，可设置平台发放奖励的服务器验证参数
        rewardVideoAD.setLoadAdParams(loadAdParams);
        // The verification options and load params are set before loadAD so that this request
        // carries them.
        rewardVideoAD.loadAD();
        // Returns false even though loading has started; the outcome, including any reward,
        // reaches the caller only through the callback.
        return false;
    }

}
