/*
 * Keeps two dates: pageDate picks the shown page (a month, or the week holding it) and checkedDate
 * the one checked day. Every tap, fling, jump or state change goes through changed(), which lays
 * the grid out again and fires the listener. DayGrid counts cells from the Sunday on or before the
 * page's first day (firstShown) and is rows() × 50 dp tall. A tap's x and y become a cell index,
 * which maps to a date the same way.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ncalendar's folding calendar (com.necer, not served by Maven Central): a vertical layout
 * with a day grid on top (the month of the shown page, or one week, Sunday first) and the layout's own
 * child below. A tap checks a day, a horizontal fling pages by month/week; each change calls the
 * date-change listener, and every cell is drawn through the painter. It does not fold by dragging:
 * the state changes through setCalendarState. One date is always checked.
 */
public abstract class NCalendar extends LinearLayout implements ICalendar {
    private final DayGrid grid;
    private CalendarPainter calendarPainter;
    private CalendarState calendarState = CalendarState.MONTH;
    private LocalDate pageDate = new LocalDate();
    private LocalDate checkedDate = pageDate;
    private OnCalendarChangedListener listener;
    private boolean notified;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendarPainter = new InnerPainter(context, this);
        grid = new DayGrid(context);
        addView(grid, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        notifyCalendar();
    }

    @Override
    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarState(CalendarState calendarState) {
        this.calendarState = calendarState;
        pageDate = checkedDate;
        grid.requestLayout();
        notifyCalendar();
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    /** One date is always checked (the only mode of this stand-in); paging checks the same day. */
    @Override
    public void setCheckMode(CheckModel checkModel) {
    }

    @Override
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void jumpDate(String formatDate) {
        pageDate = LocalDate.parse(formatDate);
        checkedDate = pageDate;
        changed(DateChangeBehavior.API);
    }

    @Override
    public List<LocalDate> getCurrPagerCheckDateList() {
        return pageDays().contains(checkedDate)
                ? new ArrayList<>(Collections.singletonList(checkedDate)) : new ArrayList<>();
    }

    @Override
    public void notifyCalendar() {
        grid.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Like the library, report the initial page once it shows, unless a change came first.
        post(() -> {
            if (!notified) {
                changed(DateChangeBehavior.INITIALIZE);
            }
        });
    }

    private void changed(DateChangeBehavior behavior) {
        grid.requestLayout();
        notifyCalendar();
        if (listener != null) {
            notified = true;
            listener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(), checkedDate, behavior);
        }
    }

    private void page(int direction) {
        if (calendarState == CalendarState.WEEK) {
            pageDate = pageDate.plusWeeks(direction);
        } else {
            pageDate = pageDate.plusMonths(direction).withDayOfMonth(1);
        }
        checkedDate = calendarState == CalendarState.WEEK ? pageDate
                : pageDate.withDayOfMonth(Math.min(checkedDate.getDayOfMonth(), pageDate.dayOfMonth().getMaximumValue()));
        pageDate = checkedDate;
        changed(DateChangeBehavior.PAGE);
    }

    /** Sunday of the first row shown. */
    private LocalDate firstShown() {
        LocalDate start = calendarState == CalendarState.WEEK ? pageDate : pageDate.withDayOfMonth(1);
        return start.minusDays(start.getDayOfWeek() % 7);
    }

    private int rows() {
        if (calendarState == CalendarState.WEEK) {
            return 1;
        }
        LocalDate first = firstShown();
        LocalDate last = pageDate.dayOfMonth().withMaximumValue();
        return Days.daysBetween(first, last).getDays() / 7 + 1;
    }

    /** The days of the shown page: the week, or the days of the month. */
    private List<LocalDate> pageDays() {
        List<LocalDate> days = new ArrayList<>();
        LocalDate day = firstShown();
        for (int i = 0; i < rows() * 7; i++, day = day.plusDays(1)) {
            if (calendarState == CalendarState.WEEK || day.getMonthOfYear() == pageDate.getMonthOfYear()) {
                days.add(day);
            }
        }
        return days;
    }

    private final class DayGrid extends View {
        private final int rowHeight = (int) (50 * getResources().getDisplayMetrics().density);
        private final GestureDetector gestures;

        DayGrid(Context context) {
            super(context);
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    LocalDate day = dayAt(e.getX(), e.getY());
                    if (day != null) {
                        checkedDate = day;
                        pageDate = day;
                        changed(DateChangeBehavior.CLICK);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        page(velocityX < 0 ? 1 : -1);
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows() * rowHeight);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return gestures.onTouchEvent(event);
        }

        private RectF cell(int index) {
            float width = getWidth() / 7f;
            int row = index / 7;
            int column = index % 7;
            return new RectF(column * width, row * rowHeight, (column + 1) * width, (row + 1) * rowHeight);
        }

        private LocalDate dayAt(float x, float y) {
            int index = (int) (y / rowHeight) * 7 + (int) (x / (getWidth() / 7f));
            LocalDate day = firstShown().plusDays(index);
            return pageDays().contains(day) ? day : null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            List<LocalDate> checked = getCurrPagerCheckDateList();
            LocalDate today = new LocalDate();
            LocalDate first = firstShown();
            for (LocalDate day : pageDays()) {
                RectF rect = cell(Days.daysBetween(first, day).getDays());
                if (day.equals(today)) {
                    calendarPainter.onDrawToday(canvas, rect, day, checked);
                } else {
                    calendarPainter.onDrawCurrentMonthOrWeek(canvas, rect, day, checked);
                }
            }
        }
    }
}
