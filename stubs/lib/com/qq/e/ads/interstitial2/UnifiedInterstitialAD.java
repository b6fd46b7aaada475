// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (com.qq.e.ads.interstitial2): an interstitial
// that loads nothing. loadAD reports received (or onNoAD when the SDK is not set up or the position
// id is empty); show reports rendered, opened, exposed and, as the viewer closes it, closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.AdLoad;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = AdLoad.check(posId);
        if (error != null) {
            AdLoad.post(() -> listener.onNoAD(error));
            return;
        }
        AdLoad.post(() -> {
            loaded = true;
            listener.onADReceive();
        }, listener::onVideoCached);
    }

    public void show() {
        if (!loaded || showing) return;
        showing = true;
        AdLoad.post(listener::onRenderSuccess, listener::onADOpened, listener::onADExposure, () -> {
            if (showing) listener.onADClosed();
        });
    }

    /** Takes the ad off screen; it reports no further close. */
    public void close() {
        showing = false;
        loaded = false;
    }

    /** Releases the ad; it reports nothing more. */
    public void destroy() {
        close();
    }
}
