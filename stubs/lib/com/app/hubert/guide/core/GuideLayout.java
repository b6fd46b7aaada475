/*
 * Draws one guide page over the decor view: onDraw dims a saved layer and clears each highlight's
 * padded rect, rounded for ROUND_RECTANGLE. A lift inside a highlight that has a click listener
 * goes to that listener; elsewhere it moves on only if the page is everywhere-cancelable. Every
 * touch is consumed.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Part of the NewbieGuide stand-in (com.app.hubert.guide): one page over the window, a dim layer with
 * the highlighted views cut out, the page's layout and each highlight's relative guide layout (placed
 * below the highlight, across the full width).
 */
class GuideLayout extends FrameLayout {
    final GuidePage page;
    private final Controller controller;
    private final View window;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller, View window) {
        super(context);
        this.page = page;
        this.controller = controller;
        this.window = window;
        setWillNotDraw(false);
        setClickable(true);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LayoutInflater inflater = LayoutInflater.from(context);
        if (page.getLayoutRes() != 0) {
            View view = inflater.inflate(page.getLayoutRes(), this, false);
            addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
            }
        }
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide guide = highLight.getOptions().relativeGuide;
            if (guide == null) {
                continue;
            }
            View view = inflater.inflate(guide.layout, this, false);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (rectOf(highLight).bottom + guide.padding);
            addView(view, params);
            guide.onLayoutInflated(view, controller);
        }
    }

    /** The highlighted view's bounds in this layout (which covers the window), grown by the padding. */
    private RectF rectOf(HighLight highLight) {
        int[] target = new int[2];
        int[] origin = new int[2];
        highLight.getView().getLocationOnScreen(target);
        window.getLocationOnScreen(origin);
        float left = target[0] - origin[0] - highLight.getPadding();
        float top = target[1] - origin[1] - highLight.getPadding();
        return new RectF(left, top, left + highLight.getView().getWidth() + 2 * highLight.getPadding(),
                top + highLight.getView().getHeight() + 2 * highLight.getPadding());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0xb2000000);
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = rectOf(highLight);
            float round = highLight.getShape() == HighLight.Shape.ROUND_RECTANGLE ? highLight.getRound() : 0;
            canvas.drawRoundRect(rect, round, round, clear);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getOptions().onClickListener != null && rectOf(highLight).contains(event.getX(), event.getY())) {
                    highLight.getOptions().onClickListener.onClick(highLight.getView(), controller);
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                controller.showNextPage();
            }
        }
        return true;
    }
}
