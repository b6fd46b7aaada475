/*
 * Draws a round button whose filled disc and stroked glyph both scale with the smaller of the
 * view's width and height. The two-argument constructor fixes the type and a square size that
 * onMeasure reports. onDraw reuses one Paint and one Path on every frame. Only TYPE_CONFIRM gets
 * the tick look, so any other type value, including the 0 left by the one-argument constructor,
 * draws the cancel arrow.
 */
package com.briletor.flowcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The round cancel or confirm button CaptureLayout shows after a capture: a back arrow (cancel) or
 * a tick (confirm) on a disc of size pixels. Subclasses may measure and draw it their own way.
 */
public class TypeButton extends View {

    public static final int TYPE_CANCEL = 0x001;
    public static final int TYPE_CONFIRM = 0x002;

    private int buttonType;
    private int buttonSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TypeButton(Context context) {
        super(context);
    }

    public TypeButton(Context context, int type, int size) {
        super(context);
        this.buttonType = type;
        this.buttonSize = size;
        setContentDescription(type == TYPE_CONFIRM ? "confirm" : "cancel");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size of 0, as the one-argument constructor leaves it, falls back to plain View
        // measuring.
        if (buttonSize > 0) {
            setMeasuredDimension(buttonSize, buttonSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float center = size / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(buttonType == TYPE_CONFIRM ? Color.WHITE : 0xEEDCDCDC);
        canvas.drawCircle(center, center, center, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 25f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The path is a field kept across frames, so without the reset each draw would add its
        // strokes to the old ones.
        path.reset();
        if (buttonType == TYPE_CONFIRM) {
            paint.setColor(0xFF00CC00);
            // Tick for size 120 (center 60, stroke 4.8): from (40, 60) down to about (54.3, 75),
            // then up to (84, 45).
            path.moveTo(center - size / 6f, center);
            path.lineTo(center - size / 21f, center + size / 8f);
            path.lineTo(center + size / 5f, center - size / 8f);
        } else {
            paint.setColor(Color.BLACK);
            // Arrow for size 120: a shaft from (80, 75) to (40, 75), then two strokes from its
            // left end to (50, 65) and (50, 84). Each stroke starts with its own moveTo, so the
            // three lines are not joined.
            path.moveTo(center + size / 6f, center + size / 8f);
            path.lineTo(center - size / 6f, center + size / 8f);
            path.moveTo(center - size / 6f, center + size / 8f);
            path.lineTo(center - size / 12f, center + size / 24f);
            path.moveTo(center - size / 6f, center + size / 8f);
            path.lineTo(center - size / 12f, center + size / 5f);
        }
        canvas.drawPath(path, paint);
    }
}
