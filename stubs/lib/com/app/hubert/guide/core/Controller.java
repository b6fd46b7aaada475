/*
 * Shows the builder's pages one at a time over the activity's decor view. show does nothing for an
 * empty page list or for a label already stored in the "NewbieGuide" preferences, unless
 * alwaysShow is set. showNextPage past the last page calls remove, which clears showing and tells
 * the listener once.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.app.hubert.guide.model.GuidePage;

/**
 * Stand-in for NewbieGuide's controller (com.app.hubert.guide, not served by Maven Central): shows the
 * builder's pages one after another over the activity's window and removes the guide after the last.
 */
public class Controller {
    private final Builder builder;
    private final SharedPreferences shown;
    private GuideLayout current;
    private int index = -1;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
        shown = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    void show() {
        if (builder.pages.isEmpty() || (!builder.alwaysShow && shown.getBoolean(builder.label, false))) {
            return;
        }
        shown.edit().putBoolean(builder.label, true).apply();
        showing = true;
        showNextPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void showNextPage() {
        if (!showing) {
            return;
        }
        if (index + 1 >= builder.pages.size()) {
            remove();
            return;
        }
        dismissPage();
        GuidePage page = builder.pages.get(++index);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        current = new GuideLayout(builder.activity, page, this, decor);
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getEnterAnimation() != null) {
            current.startAnimation(page.getEnterAnimation());
        }
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        dismissPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void dismissPage() {
        final GuideLayout layout = current;
        current = null;
        if (layout == null) {
            return;
        }
        final ViewGroup parent = (ViewGroup) layout.getParent();
        Animation exit = layout.page.getExitAnimation();
        if (exit == null || parent == null) {
            if (parent != null) {
                parent.removeView(layout);
            }
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.post(() -> parent.removeView(layout));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout.startAnimation(exit);
    }
}
