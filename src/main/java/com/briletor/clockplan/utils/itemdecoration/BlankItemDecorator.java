/*
 * Extends the library's divider decoration so that the divider drawable comes from a theme
 * attribute, and gives the adapter's first item one extra drawable-sized gap. The constructors
 * resolve the drawable once, and getItemOffsets then adds to the offsets the base class has
 * already set. With a 10px-high drawable in a vertical list and margenStart true, item 0 gets top
 * 10 and bottom 10; with margenStart false it gets bottom 20.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletor.clockplan.R;

public class BlankItemDecorator extends DividerItemDecoration {

    /**
     * This is the default attribute. Each array holds one attribute because the constructor reads
     * only index 0 of the styled result.
     */
    private static final int[] ATTRS = new int[]{R.attr.blankListDivider};

    public static final int[] ATTRS4 = new int[]{R.attr.blankListDivider4};
    public static final int[] ATTRS6 = new int[]{R.attr.blankListDivider6};
    public static final int[] ATTRS10 = new int[]{R.attr.blankListDivider10};
    public static final int[] ATTRS15 = new int[]{R.attr.blankListDivider15};
    public static final int[] ATTRS19 = new int[]{R.attr.blankListDivider19};
    public static final int[] ATTRS23 = new int[]{R.attr.blankListDivider23};
    public static final int[] ATTRS50 = new int[]{R.attr.blankListDivider50};
    public static final int[] ATTRSDASH = new int[]{R.attr.listDividerDashLine};

    private int orientation;
    private Drawable drawable;
    private boolean margenStart ;

    public BlankItemDecorator(Context context, int orientation) {
        this(context, orientation, ATTRS);
    }

    public BlankItemDecorator(Context context, int orientation, int[] attrs) {
        this(context, orientation, attrs, true);
    }

    /**
     * If the theme doesn't resolve the attribute to a drawable, drawable stays null. The base
     * class then keeps its own default divider, and getItemOffsets adds nothing extra. recycle
     * returns the TypedArray to its pool, so the array must not be read after that.
     */
    public BlankItemDecorator(Context context, int orientation, int[] attrs, boolean margenStart) {
        super(context, orientation);
        this.orientation = orientation;
        this.margenStart = margenStart ;
        TypedArray a = context.obtainStyledAttributes(attrs);
        drawable = a.getDrawable(0);
        if (drawable != null) {
            setDrawable(drawable);
        }
        a.recycle();
    }

    public void setMargenStart(boolean margenStart){
        this.margenStart = margenStart ;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (drawable == null) {
            return;
        }
        // Only adapter position 0 gets the extra gap. A view with no adapter position (-1) keeps
        // just the base offsets.
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                if (margenStart) {
                    outRect.left = drawable.getIntrinsicWidth();
                } else {
                    outRect.right += drawable.getIntrinsicWidth();
                }
            } else {
                if (margenStart) {
                    outRect.top = drawable.getIntrinsicHeight();
                } else {
                    outRect.bottom += drawable.getIntrinsicHeight();
                }
            }
        }
    }

}
