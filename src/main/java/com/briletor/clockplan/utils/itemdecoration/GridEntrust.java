/*
 * Spaces a GridLayoutManager list and colours its gaps. getItemOffsets reserves a leftRight gap at
 * each outer edge and between spans, and a topBottom gap around span groups; onDraw then paints
 * mDivider into those gaps. Both orientations are handled by swapping roles: in a vertical grid
 * span groups are rows, and in a horizontal grid they are columns. The parent's layout manager
 * must be a GridLayoutManager, since both methods cast to it.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup sizeLookup = layoutManager.getSpanSizeLookup();

        // With no colour (mDivider null) or no attached children there is nothing to paint, but
        // the offsets from getItemOffsets still apply.
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }
        final int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // This is the shift applied to bar edges. Example with spanCount 3, leftRight 30
                // and only this decoration: each item's left plus right is 40, so (40 * 3 / 4 + 1
                // - 30) / 2 = 0.5.
                float horizontalOverrideRatio = ((float) (layoutManager.getLeftDecorationWidth(child) + layoutManager.getRightDecorationWidth(child)) * spanCount / (spanCount + 1) + 1 - leftRight) / 2;
                // All operands are ints, so this divides as integers before widening to float.
                // With the bottom decoration equal to topBottom it gives 1 / 2 = 0.
                float verticalOverrideRatio = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                final int childAdapterPosition = parent.getChildAdapterPosition(child);
                // This is continue, not return, so the remaining children are still drawn this
                // frame.
                if (childAdapterPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                final int spanSize = sizeLookup.getSpanSize(childAdapterPosition);
                final int spanIndex = sizeLookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                boolean isOverrideTop = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0;
                // Draws one full-width band per row, from the row's first-span item, filling the
                // topBottom gap directly above it. The first row is skipped because its top gap is
                // an outer margin.
                if (!isOverrideTop && spanIndex == 0) {
                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - verticalOverrideRatio) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                // An item that reaches the last span has no neighbour to its right. Only the other
                // items get a vertical bar, leftRight wide, in the gap after their right edge.
                boolean isOverrideLeft = sizeLookup.getSpanIndex(childAdapterPosition, spanCount) + spanSize == spanCount;
                if (!isOverrideLeft) {
                    int left = (int) (child.getRight() + horizontalOverrideRatio);
                    int right = left + leftRight;
                    int top = child.getTop();
                    // Bars in the first row aren't shifted up by the ratio, so they start at the
                    // child's own top.
                    if (!isOverrideTop) {
                        top -= verticalOverrideRatio;
                    }
                    int bottom = (int) (child.getBottom() + verticalOverrideRatio);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }

        } else {
            // Mirrors the vertical case, with span groups as columns. The full-height band sits in
            // the leftRight gap to the left of each non-first column, and the bars between spans
            // lie under items, topBottom high.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // Uses the same integer division as verticalOverrideRatio in the vertical branch.
                float horizontalOverrideRatio = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float verticalOverrideRatio = ((float) (layoutManager.getTopDecorationHeight(child) + layoutManager.getBottomDecorationHeight(child)) * spanCount / (spanCount + 1) - topBottom) / 2;
                final int childAdapterPosition = parent.getChildAdapterPosition(child);
                if (childAdapterPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                final int spanSize = sizeLookup.getSpanSize(childAdapterPosition);
                final int spanIndex = sizeLookup.getSpanIndex(childAdapterPosition, layoutManager.getSpanCount());
                boolean isOverrideTop = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0;
                if (!isOverrideTop && spanIndex == 0) {
                    int left = (int) (child.getLeft() - horizontalOverrideRatio) - leftRight;
                    int right = left + leftRight;
                    int top = layoutManager.getTopDecorationHeight(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                boolean isOverrideLeft = spanSize + spanIndex == spanCount;
                if (!isOverrideLeft) {
                    int left = child.getLeft();
                    if (!isOverrideTop) {
                        left -= horizontalOverrideRatio;
                    }
                    int right = (int) (child.getRight() + horizontalOverrideRatio);
                    int bottom = (int) (child.getBottom() + verticalOverrideRatio);
                    int top = bottom + topBottom;
                    // The bar runs from bottom down to bottom + topBottom; the variable named top
                    // holds its lower edge.
                    mDivider.setBounds(left, bottom, right, top);
                    mDivider.draw(c);

                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final int spanCount = layoutManager.getSpanCount();
        // spanIndex here holds the span group index. Group 0 is the first row (vertical) or first
        // column (horizontal), and only it also gets the leading outer gap.
        int spanIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);
        boolean isOverrideTop = spanIndex == 0;
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            if (isOverrideTop) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            // Full-span items take the whole outer gap on both sides instead of a split share.
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Example, vertical, spanCount 3, leftRight 30: span indexes 0, 1 and 2 get
                // left/right of 30/10, 20/20 and 10/30. Each gap between columns totals 30, both
                // outer edges get 30, and every item gives up 40px, which keeps the columns equal.
                outRect.left = (int) ((float) (spanCount - layoutParams.getSpanIndex()) / spanCount * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
            }

        } else {
            // The horizontal grid mirrors this, splitting topBottom across the spans as top and
            // bottom.
            if (isOverrideTop) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) ((float) (spanCount - layoutParams.getSpanIndex()) / spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
            }
        }

    }

}
