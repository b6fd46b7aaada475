/*
 * Text view that takes a drawable at construction and installs it as its background, also keeping
 * it in a field.
 */
package com.briletor.clockplan.widget.barrage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BorderTextView extends AppCompatTextView {

    private Drawable border_color;

    public BorderTextView(Context context,Drawable border_color) {
        this(context,null,border_color);
    }

    public BorderTextView(Context context, AttributeSet attrs,Drawable border_color) {
        super(context,attrs);
        this.border_color = border_color;
        setBackground(border_color);
    }
}
