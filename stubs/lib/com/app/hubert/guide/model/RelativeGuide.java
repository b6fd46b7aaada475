package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for NewbieGuide's relative guide (com.app.hubert.guide, not served by Maven Central): a
 * layout shown below a highlight (the app only asks for Gravity.BOTTOM), [padding] px away from it.
 */
public class RelativeGuide {
    public final int layout;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.padding = padding;
    }

    /** Called once the layout is inflated and placed. */
    public void onLayoutInflated(View view, Controller controller) {
    }
}
