/*
 * A square camera-control button of fixed pixel size that draws a single drawable, loaded from a
 * resource id at construction, scaled to fit and centered. onMeasure fixes the size, and onDraw
 * works out the drawable's bounds from that size.
 */
package com.briletor.clockplan.widget.capturecamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.briletor.flowcamera.TypeButton;

public class CaptureCameraTypeButton extends TypeButton {

    private int button_type;
    private int button_size;
    private Drawable drawable;

    public CaptureCameraTypeButton(Context context) {super(context);}
    public CaptureCameraTypeButton(Context context, int button_type, int button_size, int buttonAreaPicId) {
        super(context);
        this.button_type = button_type;
        this.button_size = button_size;

        drawable = AppCompatResources.getDrawable(getContext(), buttonAreaPicId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces whatever size the parent offered, so both sides become button_size pixels.
        setMeasuredDimension(button_size, button_size);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The smaller ratio fits the drawable inside the view and keeps its aspect ratio. For
        // example, a 100x100 view and a 50x25 drawable give min(2, 4) = 2, so the drawable is
        // drawn at 100x50 with bounds (0, 25, 100, 75).
        float scale = Math.min(getWidth() * 1.0f / drawable.getIntrinsicWidth(), getHeight() * 1.f / drawable.getIntrinsicHeight());

        float bitmapScaleWidth = drawable.getIntrinsicWidth() * scale;
        float bitmapScaleHeight = drawable.getIntrinsicHeight() * scale;

        drawable.setBounds((int)(getWidth()/2.0f - bitmapScaleWidth/2), (int)(getHeight()/2.0f - bitmapScaleHeight/2), (int)(getWidth()/2.0f + bitmapScaleWidth/2), (int)(getHeight()/2.0f + bitmapScaleHeight/2));
        drawable.draw(canvas);
    }
}
