/*
 * Draws a line of caller-given stroke width and colour over the list after its items are drawn.
 * There is one line per visible child, at its bottom edge plus its bottom margin, across the
 * list's width inside the left and right padding. The paint gets a dash effect, so the line
 * appears as 15px dashes with 15px gaps. No offsets are reserved, so the lines overlap item
 * content.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SolidlineItemDivider extends RecyclerView.ItemDecoration{
    Paint paint;
    int color;
    int width;

    public SolidlineItemDivider(int color, int width) {
        this.color = color;
        this.width = width;
        init();
    }
    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//描边
        // The width is read only here, so later changes to the field don't reach the paint.
        paint.setStrokeWidth(width);//设置间隔的宽度
        paint.setColor(color);//设置间隔线颜色
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;

            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, top);
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{15,15,15,15}, 5);//15px的虚线，15px的间隔，偏移5px
            paint.setPathEffect(dashPathEffect);
            c.drawPath(path, paint);
        }
    }
}
