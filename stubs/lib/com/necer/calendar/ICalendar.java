package com.necer.calendar;

import com.necer.enumeration.CheckModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.List;

/** Stand-in for ncalendar's ICalendar (com.necer, not served by Maven Central): what a calendar view offers. */
public interface ICalendar {
    void setCalendarPainter(CalendarPainter calendarPainter);

    CalendarPainter getCalendarPainter();

    void setCheckMode(CheckModel checkModel);

    void setOnCalendarChangedListener(OnCalendarChangedListener listener);

    /** Checks the date given as "yyyy-MM-dd" and shows its page. */
    void jumpDate(String formatDate);

    List<LocalDate> getCurrPagerCheckDateList();

    /** Redraws the calendar, e.g. after the painter's data changed. */
    void notifyCalendar();
}
