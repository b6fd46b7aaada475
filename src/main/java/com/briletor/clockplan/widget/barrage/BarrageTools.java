package com.briletor.clockplan.widget.barrage;

import android.content.Context;

/**
 * Screen measures for the barrage animation.
 */
public class BarrageTools {

    /**
     * The screen width in pixels, the distance a barrage crosses in 4000 ms.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
