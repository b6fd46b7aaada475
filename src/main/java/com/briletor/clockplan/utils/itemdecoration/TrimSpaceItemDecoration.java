/*
 * Adds space only before the first item and after the last one along a single axis; every item
 * between them gets zero offsets. The last position comes from thumbnailsCount, which is fixed at
 * construction, so it must match the adapter's item count. Example, horizontal, spaceStart 16,
 * spaceEnd 24, count 5: item 0 gets left 16 and item 4 gets right 24.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TrimSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * These are the orientation values. Any other oritation value gives no space at all, since
     * each check compares against one of these two.
     */
    public final static int horizantol = 0;
    public final static int vertical = 1;

    private int spaceStart;
    private int spaceEnd;
    private int thumbnailsCount;
    private int oritation = horizantol;

    public TrimSpaceItemDecoration(int space, int thumbnailsCount) {
        spaceStart = space;
        spaceEnd = space;
        this.thumbnailsCount = thumbnailsCount;
    }

    public TrimSpaceItemDecoration(int spaceStart, int spaceEnd, int thumbnailsCount, int oritation) {
        this.spaceStart = spaceStart;
        this.spaceEnd = spaceEnd;
        this.thumbnailsCount = thumbnailsCount;
        this.oritation = oritation;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        //第一个和最后一个设置margin
        if (index == 0) {
            outRect.left = oritation == horizantol ? spaceStart : 0;
            outRect.top = oritation == vertical ? spaceStart : 0;
            // With a single item, index 0 is also the last, so that item gets both the start and
            // the end space.
            outRect.right = oritation == horizantol && index == thumbnailsCount - 1 ? spaceEnd : 0;
            outRect.bottom = oritation == vertical && index == thumbnailsCount - 1 ? spaceEnd : 0;

        } else if (index == thumbnailsCount - 1) {
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = oritation == horizantol ? spaceEnd : 0;
            outRect.bottom = oritation == vertical ? spaceEnd : 0;

        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }


    }
}
