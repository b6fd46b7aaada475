/*
 * Keeps one application context for these static helpers and wraps a few platform lookups so that
 * callers get an empty string or false instead of null. getContext falls back to
 * BaseUtils.getContext when init has not run yet, and caches what it gets.
 */
package com.briletor.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.briletor.base.BaseUtils;

import java.util.Collection;
import java.util.Map;

/**
 * Static helpers over the application context; init(context) is called from the App (BaseUtils.init
 * does it too).
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so an activity handed to
        // init is not kept alive by this static field.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            // Lazy fallback: the first call made before init borrows the context from BaseUtils
            // and keeps it for later calls. getAndroidID still checks the result for null.
            context = BaseUtils.getContext();
        }
        return context;
    }

    public static boolean isListEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = getContext() == null ? null
                : Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, and so does a null context.
        return id == null ? "" : id;
    }

    /**
     * The device model, e.g. "Pixel 7".
     */
    public static String deviceType() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getVersionName() {
        String name = CommonExtKt.getVersionName();
        return name == null ? "" : name;
    }

    /**
     * Shows the home screen, leaving the app in the background.
     */
    public static void back2Home(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(intent);
    }

    public static boolean isActivityEnable(Activity activity) {
        // False for a null activity and for one that is finishing or already destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
