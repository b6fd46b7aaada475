/*
 * Draws a 5px dashed line in the given colour over the list after its items are drawn. There is
 * one line per visible child, at that child's bottom edge plus its bottom margin, spanning the
 * list's width inside its left and right padding. No item offsets are reserved, so each line lies
 * over the content at that edge.
 */
package com.briletor.clockplan.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DashlineItemDivider extends RecyclerView.ItemDecoration {
    Paint paint;
    int color;

    public DashlineItemDivider(int color) {
        this.color = color;
        init();
    }
    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//描边
        paint.setStrokeWidth(5);//设置间隔的宽度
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
            // The effect is set on the shared paint for each child; the interval array needs an
            // even length of on/off pairs.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{15,15,15,15}, 5);//15px的虚线，15px的间隔，偏移5px
            paint.setPathEffect(dashPathEffect);
            c.drawPath(path, paint);
        }
    }
}
