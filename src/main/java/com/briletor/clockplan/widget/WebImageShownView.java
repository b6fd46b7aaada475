/*
 * Image view that only forwards its three constructors to AppCompatImageView and adds no behaviour
 * of its own, so it acts exactly like its parent.
 */
package com.briletor.clockplan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class WebImageShownView extends AppCompatImageView {


    public WebImageShownView(Context context) {
        super(context);
    }

    public WebImageShownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageShownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
