// Stand-in for the GDT ad SDK's SplashAD (com.qq.e.ads.splash): a splash ad that loads nothing. Shown
// in its container it reports loaded, presented, exposed, a countdown of ticks and dismissed, or
// onNoAD when the SDK is not set up or the position id is empty.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.managers.AdLoad;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long COUNTDOWN_MS = 5000;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdError error = container == null ? new AdError(AdLoad.ERROR_BAD_POS_ID, "no container") : AdLoad.check(posId);
        if (error != null) {
            AdLoad.post(() -> listener.onNoAD(error));
            return;
        }
        long expires = System.currentTimeMillis() + 30 * 60 * 1000;
        AdLoad.post(() -> listener.onADLoaded(expires), listener::onADPresent, listener::onADExposure);
        for (long left = COUNTDOWN_MS; left >= 0; left -= 1000) {
            long tick = left;
            AdLoad.post(() -> listener.onADTick(tick));
        }
        AdLoad.post(listener::onADDismissed);
    }
}
