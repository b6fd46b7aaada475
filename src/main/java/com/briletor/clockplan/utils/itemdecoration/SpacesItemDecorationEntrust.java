/*
 * Abstract base for the layout-specific strategies that GridItemDecoration delegates to. It holds
 * the gap sizes in pixels and a divider drawable built from the colour. The abstract methods are
 * package-private, so implementations must live in this package.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacesItemDecorationEntrust {
    /**
     * 分割线drawable
     */
    protected Drawable mDivider;
    /**
     * leftRight is the horizontal gap and topBottom the vertical gap; both are written straight
     * into item offsets.
     */
    protected int leftRight;
    protected int topBottom;
    protected int mColor;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.mColor = mColor;
        // Transparent (0) means no divider: mDivider stays null and nothing is drawn.
        if(mColor != Color.TRANSPARENT){
            mDivider = new ColorDrawable(mColor);
        }
    }

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);
}
