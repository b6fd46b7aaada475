/*
 * Builds horizontal translate animations whose duration scales with the distance, so every barrage
 * item crosses the screen at the same average speed.
 */
package com.briletor.clockplan.widget.barrage;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 弹幕平移动画，时长按位移与屏幕宽度的比例计算，保证弹幕速度一样
 */
public class AnimationHelper {

    /**
     *
     * @param fromXDelta TranslateAnimation动画开始的X坐标
     * @param toXDelta  动画结束的X坐标
     * @return Animation
     */
    public static Animation createTranslateAnim(Context context, int fromXDelta, int toXDelta) {
        TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        //位移与屏幕宽度动态绑定,全屏位移用时4000ms,这样可保证看上去的动画速度是一样的
       float relative =  1f * Math.abs(toXDelta - fromXDelta) / BarrageTools.getScreenWidth(context);
        // A full screen width takes 4000 ms; moving 1280 px on a 1080 px screen gives relative ≈
        // 1.185 and about 4740 ms.
        translateAnim.setDuration((long) (4000 * relative));
        translateAnim.setInterpolator(new DecelerateAccelerateInterpolator());
        translateAnim.setFillAfter(true);
        return translateAnim;
    }
}
