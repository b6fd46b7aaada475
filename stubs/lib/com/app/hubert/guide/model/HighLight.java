package com.app.hubert.guide.model;

import android.view.View;

/**
 * Stand-in for NewbieGuide's highlight (com.app.hubert.guide, not served by Maven Central): a view cut
 * out of the guide's dim layer, grown by the padding, with rounded corners for ROUND_RECTANGLE.
 */
public class HighLight {
    public enum Shape {
        RECTANGLE, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options == null ? new HighlightOptions.Builder().build() : options;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public int getPadding() {
        return padding;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
