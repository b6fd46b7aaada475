/*
 * Paints a small count indicator on calendar day cells whose date has a positive count, after the
 * library's default drawing. setCountBeans replaces the stored date-to-count map and asks the
 * calendar to redraw. The today hook and the current-month-or-week hook then look up each cell's
 * date in that map. A cell that already holds a point marker from pointList gets no indicator, and
 * disabled dates are left blank.
 */
package com.briletor.clockplan.utils.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.necer.calendar.ICalendar;
import com.necer.painter.InnerPainter;
import com.briletor.clockplan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class PlanCalenderPrinter extends InnerPainter {
    private Map<LocalDate, Integer> countBeans = new HashMap<>();
    /**
     * Indicator image loaded once in the constructor and reused for every cell; its bounds are
     * reset before each draw.
     */
    private Drawable countDrawable;
    private ICalendar iCalendar;

    public PlanCalenderPrinter(Context context, ICalendar iCalendar) {
        super(context, iCalendar);
        this.iCalendar = iCalendar;
        countDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.plan_count_indicator, null);
    }

    /**
     * Copies the given entries into the owned map, dropping every earlier date, then redraws the
     * calendar so new counts appear at once instead of waiting for some later redraw.
     */
    public void setCountBeans(Map<LocalDate, Integer> countBeans) {
        this.countBeans.clear();
        this.countBeans.putAll(countBeans);
        if (iCalendar != null)
            iCalendar.notifyCalendar();
    }

    /**
     * Returns the live internal map, so edits made through it show only on the next redraw.
     */
    public Map<LocalDate, Integer> getCountBeans() {
        return this.countBeans;
    }


    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate currentDate, List<LocalDate> pointList) {
        super.onDrawToday(canvas, rectF, currentDate, pointList);
        // Dates that already carry a point marker skip the indicator, so a cell shows one mark or
        // the other, never both.
        boolean isContains = false;
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i).equals(currentDate)) {
                isContains = true;
                break;
            }
        }
        if (countBeans != null && countBeans.containsKey(currentDate) && !isContains) {
            Integer count = countBeans.get(currentDate);
            if (count > 0) {
                // The indicator is half the cell width and keeps the drawable's aspect ratio: a
                // 100-wide cell and a 20x10 drawable give 50 by 25.
                float width = rectF.width() * 0.5f;
                float height = width / (float) countDrawable.getIntrinsicWidth() *
                        (float) countDrawable.getIntrinsicHeight();
                float bottom;
                // With a today-checked drawable the indicator's bottom lines up with that
                // drawable's bottom edge, so centerY 50 and height 40 give bottom 70 and a top of
                // 45; otherwise it rests on the cell bottom.
                if (getTodayCheckedDrawable() != null) {
                    bottom = rectF.centerY() + getTodayCheckedDrawable().getIntrinsicHeight() / 2f;
                } else {
                    bottom = rectF.bottom;
                }
                countDrawable.setBounds(
                        (int) (rectF.centerX() - width / 2f),
                        (int) (bottom - height),
                        (int) (rectF.centerX() + width / 2f),
                        (int) bottom
                );
                countDrawable.draw(canvas);
            }
        }
    }

    /**
     * Empty override, so disabled dates get no text or markers from this painter.
     */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {

    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate currentDate, List<LocalDate> pointList) {
        // Repeats the onDrawToday indicator steps for the other days of the shown month or week.
        super.onDrawCurrentMonthOrWeek(canvas, rectF, currentDate, pointList);
        boolean isContains = false;
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i).equals(currentDate)) {
                isContains = true;
                break;
            }
        }
        if ((countBeans.containsKey(currentDate)) && !isContains) {
            Integer count = countBeans.get(currentDate);
            if (count > 0) {
                float width = rectF.width() * 0.5f;
                float height = width / (float) countDrawable.getIntrinsicWidth() *
                        (float) countDrawable.getIntrinsicHeight();
                float bottom;
                if (getTodayCheckedDrawable() != null) {
                    bottom = rectF.centerY() + getTodayCheckedDrawable().getIntrinsicHeight() / 2f;
                } else {
                    bottom = rectF.bottom;
                }
                countDrawable.setBounds(
                        (int) (rectF.centerX() - width / 2f),
                        (int) (bottom - height),
                        (int) (rectF.centerX() + width / 2f),
                        (int) bottom
                );
                countDrawable.draw(canvas);
            }
        }
    }
}
