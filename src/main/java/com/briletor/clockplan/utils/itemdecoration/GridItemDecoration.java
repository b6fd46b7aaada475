/*
 * Grid spacing decoration that hands both offsets and drawing to a strategy object chosen from the
 * parent's layout manager. The strategy is created lazily on the first onDraw or getItemOffsets
 * call and then kept, so the layout manager should be set before the list first lays out. Only a
 * GridLayoutManager, or a subclass of it, gets a strategy. For any other manager both calls do
 * nothing, and the lookup repeats on each call. The defaults are 20px gaps with no colour.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    int leftRight = 20;
    int topBottom = 20;
    /**
     * TRANSPARENT draws no divider; only the gaps apply.
     */
    int color = Color.TRANSPARENT;
    SpacesItemDecorationEntrust entrust;

    public GridItemDecoration() {

    }

    public GridItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.color = color;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (entrust == null) {
            entrust = getEntrust(parent);
        }
        if (entrust != null) {
            entrust.onDraw(c, parent, state);
        }
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (entrust == null) {
            entrust = getEntrust(parent);
        }
        if (entrust != null) {
            entrust.getItemOffsets(outRect, view, parent, state);
        }
    }


    private SpacesItemDecorationEntrust getEntrust(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return new GridEntrust(leftRight, topBottom, color);
        } else {
            return null;
        }
    }
}
