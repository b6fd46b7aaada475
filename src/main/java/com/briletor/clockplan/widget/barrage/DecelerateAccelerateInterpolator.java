/*
 * Maps animation progress through a tangent curve that moves fastest at both ends and slowest at
 * the midpoint.
 */
package com.briletor.clockplan.widget.barrage;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {

    /**
     * f(0)=0, f(0.5)=0.5 and f(1)=1; the slope is π/2 at the ends but π/4 in the middle.
     */
    @Override
    public float getInterpolation(float input) {
        //f(x)=tan((2x-1)/4*π)/2 +0.5
        return (float) (Math.tan((input * 2 - 1) / 4 * Math.PI) / 2 + 0.5);
    }
}
