package com.briletor.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.briletor.base.R;

/**
 * Status bar helpers for the base activity: content drawn behind a see-through status bar, with the
 * given views pushed below it, and dark or light status bar icons.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent (alpha 0..255 of black over the content) and lets the
     * content reach the top of the screen; each non-null view gets the status bar height added to
     * its top margin, once.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View... needOffsetViews) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetViews == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        for (View view : needOffsetViews) {
            if (view == null || view.getTag(R.id.statusbarutil_translucent_view) != null) {
                continue;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += statusBarHeight;
                view.setLayoutParams(params);
            } else {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                        view.getPaddingRight(), view.getPaddingBottom());
            }
            view.setTag(R.id.statusbarutil_translucent_view, true);
        }
    }

    /**
     * Dark status bar icons, for light pages.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar icons, for dark pages.
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
