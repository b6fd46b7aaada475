/*
 * Top-aligned loading page that works like LoadingCallback. The animation view is found on
 * inflate, replayed from frame zero on each attach, and cancelled on detach. Taps on the page are
 * consumed, so no reload runs.
 */
package com.briletor.clockplan.module.loadsir;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.kingja.loadsir.callback.Callback;
import com.briletor.clockplan.R;

// 加载状态(文本顶部对齐)
public class LoadingCallbackAlignTop extends Callback {

    private LottieAnimationView lottieAnimationView;

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // The view stays null if the layout lacks animation_view, and the null checks below then
        // skip playback.
        lottieAnimationView = view.findViewById(R.id.animation_view);
    }

    @Override
    public void onAttach(Context context, View convertView) {
        super.onAttach(context, convertView);
        if (lottieAnimationView != null) {
            // Reset to the first frame so each attach plays the animation from its start.
            lottieAnimationView.setFrame(0);
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_loadingcallback_align_top;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Consuming the reload event keeps taps from restarting the load while loading is shown.
        return true;
    }

}
