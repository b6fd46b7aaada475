package com.necer.listener;

import com.necer.calendar.ICalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * Stand-in for ncalendar's date-change listener (com.necer, not served by Maven Central): the shown
 * page's year and month, and the checked date (null when none is checked).
 */
public interface OnCalendarChangedListener {
    void onCalendarChange(ICalendar calendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
