/*
 * Uses the library's divider decoration with a drawable supplied by the caller. Offsets and
 * drawing both come from the base class, which reserves the drawable's height (vertical) or width
 * (horizontal) after each item.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class DrawableItemDecorator extends DividerItemDecoration {

    private int orientation;
    private boolean needOffsetFirst;
    private boolean needOffsetLast;


    public DrawableItemDecorator(Context context, int orientation, Drawable drawable, boolean needOffsetFirst, boolean needOffsetLast) {
        super(context, orientation);
        // The base class rejects a null drawable with an IllegalArgumentException, so callers must
        // pass one.
        setDrawable(drawable);
        this.orientation = orientation;
        this.needOffsetFirst = needOffsetFirst;
        this.needOffsetLast = needOffsetLast;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);

    }
}
