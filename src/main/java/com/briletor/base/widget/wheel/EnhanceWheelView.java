/*
 * Draws a vertical picker whose whole position is one pixel offset, scrollOffset, where item i
 * sits in the centre row at i times the item height. Touch moves change the offset directly. On
 * release the view picks a target item, either from where a fling would end or from the nearest
 * row, and animates there with an OverScroller. computeScroll copies the scroller's position into
 * the offset each frame; when the animation ends it rounds the offset to an index and calls
 * select, which informs the listener. The item height comes from the current font metrics plus
 * line spacing, so every offset depends on it.
 */
package com.briletor.base.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.briletor.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the items (their IWheelEntity text, else toString()) scroll past a centre row,
 * and the item that comes to rest in that row is the selected one. Dragging or flinging selects by
 * user; setSelectedItemPosition selects from code. Either way the listener hears the selection.
 */
public class EnhanceWheelView<T> extends View {

    /**
     * isByUser is the scrollingByUser flag at the moment of selection: true after a drag or fling,
     * false after setSelectedItemPosition.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(EnhanceWheelView<T> wheelView, T data, int position, boolean isByUser);
    }

    private final List<T> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener<T> listener;

    private int visibleItems = 5;
    private float lineSpacing;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean showDivider = false;
    private int dividerColor = Color.LTGRAY;
    private float dividerHeight;

    /**
     * Index of the selected item. After setData it is clamped to the data, and with no data it is
     * 0.
     */
    private int selectedPosition;
    /**
     * How far the wheel is turned, in pixels: item i is in the centre row at i * itemHeight.
     */
    private int scrollOffset;
    private float lastTouchY;
    /**
     * Set true when a touch ends and false by setSelectedItemPosition; select passes it to the
     * listener.
     */
    private boolean scrollingByUser;

    public EnhanceWheelView(Context context) {
        this(context, null);
    }

    public EnhanceWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnhanceWheelView, defStyleAttr, 0);
        paint.setTextSize(a.getDimension(R.styleable.EnhanceWheelView_wv_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics())));
        // The OR with 1 forces an odd count so there is a single centre row: 4 becomes 5 and 5
        // stays 5. The max keeps it at least 1.
        visibleItems = Math.max(1, a.getInt(R.styleable.EnhanceWheelView_wv_visibleItems, visibleItems)) | 1;
        lineSpacing = a.getDimension(R.styleable.EnhanceWheelView_wv_lineSpacing, 12 * density);
        normalTextColor = a.getColor(R.styleable.EnhanceWheelView_wv_normalItemTextColor, normalTextColor);
        selectedTextColor = a.getColor(R.styleable.EnhanceWheelView_wv_selectedItemTextColor, selectedTextColor);
        showDivider = a.getBoolean(R.styleable.EnhanceWheelView_wv_showDivider, showDivider);
        dividerColor = a.getColor(R.styleable.EnhanceWheelView_wv_dividerColor, dividerColor);
        dividerHeight = a.getDimension(R.styleable.EnhanceWheelView_wv_dividerHeight, density);
        selectedPosition = a.getInt(R.styleable.EnhanceWheelView_wv_selectedItemPosition, 0);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        // Clamps the kept position into the new data: with 3 items a position of 7 becomes 2, and
        // with none it becomes 0. The listener is not called here.
        selectedPosition = Math.max(0, Math.min(selectedPosition, data.size() - 1));
        // Stops any running animation, so computeScroll cannot overwrite the offset set next.
        scroller.forceFinished(true);
        scrollOffset = selectedPosition * getItemHeight();
        // Layout is requested because the measured width depends on the widest item text.
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The selected item, or null while the wheel has no data.
     */
    public T getSelectedItemData() {
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    /**
     * Turns the wheel to position (clamped to the data), at once or with a short animation.
     */
    public void setSelectedItemPosition(int position, boolean smooth) {
        // An empty wheel has nothing to select.
        if (data.isEmpty()) return;
        int target = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        scrollingByUser = false;
        if (smooth) {
            // Animates from the current offset to the target row in 250 ms, and computeScroll
            // calls select when it ends. With item height 40, offset 80 and target 5, dy is 200 -
            // 80 = 120.
            scroller.startScroll(0, scrollOffset, 0, target * getItemHeight() - scrollOffset, 250);
            postInvalidateOnAnimation();
        } else {
            // Jumps at once and reports the selection immediately, with isByUser false.
            scrollOffset = target * getItemHeight();
            select(target);
            invalidate();
        }
    }

    private void select(int position) {
        selectedPosition = position;
        // The listener hears only indexes that lie inside the data.
        if (listener != null && position >= 0 && position < data.size()) {
            listener.onItemSelected(this, data.get(position), position, scrollingByUser);
        }
    }

    private int getItemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Text height from the font metrics plus lineSpacing, rounded up and never below 1, so
        // dividing offsets by it cannot divide by zero. Ascent -14, descent 4 and spacing 12 give
        // 30.
        return Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent + lineSpacing));
    }

    private String textOf(T item) {
        // Items implementing IWheelEntity supply their own text; the others use String.valueOf,
        // which gives "null" for a null item.
        return item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // The width fits the widest item text plus padding, and the height fits visibleItems rows.
        for (T item : data) textWidth = Math.max(textWidth, paint.measureText(textOf(item)));
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most spec from the parent override these sizes.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shift from a row's centre to the text baseline, so the text sits vertically centred on
        // y: ascent -14 and descent 4 give a shift of 5.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // The item nearest the centre row is drawn in the selected color even mid-scroll. An
        // offset of 100 with height 40 gives index 3, because 2.5 rounds up.
        int centerIndex = Math.round(scrollOffset / (float) itemHeight);
        // One extra row on each side draws items sliding in at the edges: with 5 visible rows,
        // half is 3 and indexes from centre-3 to centre+3 are tried.
        int half = visibleItems / 2 + 1;
        for (int i = centerIndex - half; i <= centerIndex + half; i++) {
            if (i < 0 || i >= data.size()) continue;
            // A row's centre moves up as the offset grows.
            float y = centerY + i * itemHeight - scrollOffset;
            // Distance from the centre as a fraction, capped at 1. At the centre the alpha is 255;
            // at half + 0.5 rows or more it reaches its floor of 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            // setColor also resets the alpha, so the fade is applied after it.
            paint.setColor(i == centerIndex ? selectedTextColor : normalTextColor);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(textOf(data.get(i)), centerX, y + baselineShift, paint);
        }
        if (showDivider) {
            paint.setColor(dividerColor);
            // Without this the last item's fade alpha would carry over to the dividers.
            paint.setAlpha(255);
            // The dividers sit just above and below the centre row, each dividerHeight thick.
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawRect(getPaddingLeft(), top - dividerHeight, getWidth() - getPaddingRight(), top, paint);
            canvas.drawRect(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom + dividerHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here.
        if (!isEnabled() || data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (y falling) raises the offset toward later items. The offset
                // stays between 0 and the last item's row.
                scrollOffset = clampOffset(scrollOffset + Math.round(lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                // Negated so that an upward fling gives a positive velocity, matching the way the
                // offset grows.
                int velocity = (int) -velocityTracker.getYVelocity();
                // The tracker is released here and obtained again on the next touch event.
                velocityTracker.recycle();
                velocityTracker = null;
                scrollingByUser = true;
                int itemHeight = getItemHeight();
                int target;
                // The fling is used only to find its end point. The final Y is rounded to an item,
                // then the fling is cancelled so startScroll can land exactly on that item: a
                // final Y of 430 with height 40 gives item 11.
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, (data.size() - 1) * itemHeight);
                    target = Math.round(scroller.getFinalY() / (float) itemHeight);
                    scroller.forceFinished(true);
                } else {
                    // A slow release snaps to the nearest row.
                    target = Math.round(scrollOffset / (float) itemHeight);
                }
                target = Math.max(0, Math.min(target, data.size() - 1));
                // Both paths animate to the target row. The selection is reported when
                // computeScroll sees the animation finish.
                scroller.startScroll(0, scrollOffset, 0, target * itemHeight - scrollOffset, 250);
                postInvalidateOnAnimation();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int clampOffset(int offset) {
        // Keeps the offset within 0 to (size - 1) times itemHeight: with 10 items of 40 px, that
        // is 0 to 360.
        return Math.max(0, Math.min(offset, (data.size() - 1) * getItemHeight()));
    }

    @Override
    public void computeScroll() {
        // True while the scroller is active, including the frame on which it finishes; after that
        // it returns false until the next scroll starts.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            if (scroller.isFinished()) {
                // Rounds the resting offset to the nearest item and reports it.
                select(Math.round(scrollOffset / (float) getItemHeight()));
            } else {
                // Keeps frames coming until the animation ends.
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }
}
