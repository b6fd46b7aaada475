/*
 * Adds the ratio rule on top of PressEffectImageView. onMeasure swaps in the specs from
 * ViewSizeCalculate before the parent measures, so the inherited press-effect delegate also
 * measures against the ratio-derived size. setRatio replaces the XML ratio at run time.
 */
package net.evtatec.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.evtatec.widget.ratiolayout.RatioDatumMode;
import net.evtatec.widget.ratiolayout.ViewSizeCalculate;
import net.evtatec.widget.ratiolayout.pressEffect.PressEffectImageView;

/**
 * PressEffectImageView whose size follows a width:height ratio (ViewSizeCalculate).
 */
public class RatioImageView extends PressEffectImageView {

    private final ViewSizeCalculate sizeCalculate;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sizeCalculate = new ViewSizeCalculate(this, attrs, defStyleAttr);
    }

    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        sizeCalculate.setRatio(mode, widthRatio, heightRatio);
        // The new ratio only takes effect on the next measure pass, which requestLayout schedules.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no datum or a ratio of 0 or below, the specs come back unchanged.
        int[] specs = sizeCalculate.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
