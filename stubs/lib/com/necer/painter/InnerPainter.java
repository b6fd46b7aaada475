package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.necer.calendar.ICalendar;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Stand-in for ncalendar's default painter (com.necer, not served by Maven Central): the day number,
 * on a filled circle in the theme's primary colour when checked; today's number in that colour.
 */
public class InnerPainter implements CalendarPainter {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accent;
    private final Drawable checkedDrawable;

    /**
     * This stub ignores the calendar argument and takes its colour from the theme's colorPrimary,
     * or a fixed fallback colour, and its text size from 15 times the screen density. ncalendar's
     * own painter reads its colours and sizes from the calendar's attributes.
     */
    public InnerPainter(Context context, ICalendar calendar) {
        TypedValue value = new TypedValue();
        accent = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF3F7FE0;
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(accent);
        circle.setSize((int) (36 * density), (int) (36 * density));
        checkedDrawable = circle;
    }

    /** The background of a checked day (today or any other). */
    public Drawable getTodayCheckedDrawable() {
        return checkedDrawable;
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), accent);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), Color.DKGRAY);
    }

    /** The stand-in calendar has no disabled dates, so it never calls this. */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
    }

    private void drawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean checked, int color) {
        if (checked) {
            int half = checkedDrawable.getIntrinsicWidth() / 2;
            checkedDrawable.setBounds((int) rectF.centerX() - half, (int) rectF.centerY() - half,
                    (int) rectF.centerX() + half, (int) rectF.centerY() + half);
            checkedDrawable.draw(canvas);
        }
        textPaint.setColor(checked ? Color.WHITE : color);
        float baseline = rectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), baseline, textPaint);
    }
}
