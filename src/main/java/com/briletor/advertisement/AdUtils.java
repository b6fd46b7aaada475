/*
 * Treats an activity as usable when it is non-null and not finishing; AdManager checks this before
 * showing.
 */
package com.briletor.advertisement;

import android.app.Activity;

public class AdUtils {
    public static boolean isActivityEnable(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
