/*
 * Image view that routes its measure, touch, draw, attach and visibility hooks through a
 * PressEffectDelegate. The delegate is built at the end of the three-argument constructor, which
 * both shorter constructors chain to. Subclasses reach it through the protected field.
 */
package net.evtatec.widget.ratiolayout.pressEffect;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with the press effect, the animated show/hide and the badge of PressEffectDelegate
 * (pe_* attributes of ViewSizeCalculate).
 */
public class PressEffectImageView extends AppCompatImageView {

    protected PressEffectDelegate<PressEffectImageView> pressEffectDelegate;

    public PressEffectImageView(Context context) {
        this(context, null);
    }

    public PressEffectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressEffectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pressEffectDelegate = new PressEffectDelegate<>(this, attrs, defStyleAttr, 0);
    }

    public void setBadgeShown(boolean show) {
        pressEffectDelegate.setBadgeShow(show);
    }

    public void setBadgeShown(boolean show, String text) {
        pressEffectDelegate.setBadgeShow(show, text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super, so the measured size is already set when the delegate sees the same
        // specs this view was given.
        pressEffectDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ONTOUCH_TRUE and ONTOUCH_FALSE decide the result outright. Any other answer falls back
        // to the image view's normal touch handling.
        switch (pressEffectDelegate.onTouchEvent(event)) {
            case PressEffectDelegate.ONTOUCH_TRUE:
                return true;
            case PressEffectDelegate.ONTOUCH_FALSE:
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image, so whatever the delegate paints lies on top of it.
        pressEffectDelegate.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        pressEffectDelegate.onAttachToWindow();
    }

    /**
     * The constructor of View may set the visibility before the delegate exists.
     */
    @Override
    public void setVisibility(int visibility) {
        // A true return means the delegate has taken the change, and it is handed
        // super::setVisibility to apply it. On false the visibility is set here directly.
        if (pressEffectDelegate == null || !pressEffectDelegate.setVisibility(visibility, super::setVisibility)) {
            super.setVisibility(visibility);
        }
    }
}
