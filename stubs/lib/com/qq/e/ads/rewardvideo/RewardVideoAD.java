// Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e.ads.rewardvideo): a rewarded video that loads
// nothing. loadAD reports loaded and cached (or onError when the SDK is not set up or the position id
// is empty); showAD reports shown, exposed, rewarded (map: userId, customData, transId), complete and
// closed. When watchedToEnd is false the viewer closes it early: shown, exposed, closed, no reward.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.AdLoad;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    /** Whether the viewer watches the video to the end (only tests change it). */
    public static volatile boolean watchedToEnd = true;

    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void loadAD() {
        AdError error = AdLoad.check(posId);
        if (error != null) {
            AdLoad.post(() -> listener.onError(error));
            return;
        }
        AdLoad.post(() -> {
            loaded = true;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) return;
        shown = true;
        AdLoad.post(listener::onADShow, listener::onADExpose);
        if (watchedToEnd) {
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            if (options != null) {
                reward.put("userId", options.userId);
                reward.put("customData", options.customData);
            }
            AdLoad.post(() -> listener.onReward(reward), listener::onVideoComplete);
        }
        AdLoad.post(listener::onADClose);
    }
}
