package net.evtatec.widget.ratiolayout;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * The size rule of the ratio views: with a datum and both ratios set, one side is derived from the
 * other; otherwise the view measures as usual. XML: ratio_datum (width|height), ratio_width,
 * ratio_height (styleable ViewSizeCalculate).
 */
public class ViewSizeCalculate {

    private RatioDatumMode datumMode;
    private float widthRatio;
    private float heightRatio;

    public ViewSizeCalculate(View view, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = view.getContext().obtainStyledAttributes(attrs, R.styleable.ViewSizeCalculate, defStyleAttr, 0);
        int datum = ta.getInt(R.styleable.ViewSizeCalculate_ratio_datum, 0);
        datumMode = datum == 1 ? RatioDatumMode.DATUM_WIDTH : datum == 2 ? RatioDatumMode.DATUM_HEIGHT : null;
        widthRatio = ta.getFloat(R.styleable.ViewSizeCalculate_ratio_width, 0f);
        heightRatio = ta.getFloat(R.styleable.ViewSizeCalculate_ratio_height, 0f);
        ta.recycle();
    }

    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        this.datumMode = mode;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    /**
     * The measure specs to pass to super.onMeasure: {widthMeasureSpec, heightMeasureSpec}.
     */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (datumMode == null || widthRatio <= 0 || heightRatio <= 0) {
            return new int[]{widthMeasureSpec, heightMeasureSpec};
        }
        if (datumMode == RatioDatumMode.DATUM_WIDTH) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            return new int[]{widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                    Math.round(width * heightRatio / widthRatio), View.MeasureSpec.EXACTLY)};
        }
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        return new int[]{View.MeasureSpec.makeMeasureSpec(
                Math.round(height * widthRatio / heightRatio), View.MeasureSpec.EXACTLY), heightMeasureSpec};
    }
}
