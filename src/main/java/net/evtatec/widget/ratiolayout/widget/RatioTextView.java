/*
 * Sizes an AppCompatTextView by a ratio and adds the delegate's visual effects. ViewSizeCalculate
 * turns the incoming measure specs into adjusted ones, and both the text view and
 * PressEffectDelegate measure with those. The delegate sees each touch first and draws after the
 * text. It is told when the view attaches and gets first say over visibility and text changes. For
 * those two setters, super's method is passed along so the delegate can apply the change itself; a
 * false result or a missing delegate applies it at once.
 */
package net.evtatec.widget.ratiolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import net.evtatec.widget.ratiolayout.ViewSizeCalculate;
import net.evtatec.widget.ratiolayout.pressEffect.PressEffectDelegate;

/**
 * Text view whose size follows a width:height ratio (ViewSizeCalculate), with the press effect, the
 * animated show/hide and the badge of PressEffectDelegate.
 */
public class RatioTextView extends AppCompatTextView {

    private final ViewSizeCalculate sizeCalculate;
    private PressEffectDelegate<RatioTextView> pressEffectDelegate;

    public RatioTextView(Context context) {
        this(context, null);
    }

    public RatioTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle, so XML without a style still gets the theme's text
        // appearance.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sizeCalculate = new ViewSizeCalculate(this, attrs, defStyleAttr);
        // Assigned only after super returns; the setters below check for null because the super
        // constructor may already call them.
        pressEffectDelegate = new PressEffectDelegate<>(this, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = sizeCalculate.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
        // Receives the same ratio-adjusted specs the text view measured with, so its own layout
        // matches the final size.
        pressEffectDelegate.onMeasure(specs[0], specs[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
        // Drawn after the text, so the delegate's output sits on top of it.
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
        if (pressEffectDelegate == null || !pressEffectDelegate.setVisibility(visibility, super::setVisibility)) {
            super.setVisibility(visibility);
        }
    }

    /**
     * The constructor of TextView sets the text before the delegate exists.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // When the delegate returns true, it has taken the change and may apply it later through
        // super::setText; otherwise the text is set right away.
        if (pressEffectDelegate == null || !pressEffectDelegate.setText(text, type, super::setText)) {
            super.setText(text, type);
        }
    }
}
