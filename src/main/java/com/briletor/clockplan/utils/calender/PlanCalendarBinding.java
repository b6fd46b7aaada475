/*
 * Hands a date-to-count map to the calendar's painter, but only when that painter is a
 * PlanCalenderPrinter and the map is non-null; otherwise nothing changes.
 */
package com.briletor.clockplan.utils.calender;

import com.necer.calendar.NCalendar;
import com.necer.painter.CalendarPainter;

import java.util.Map;

import org.joda.time.LocalDate;

public final class PlanCalendarBinding {
    public static void setCalendarPinterMap(NCalendar calendar, Map<LocalDate, Integer> count) {
        CalendarPainter painter = calendar.getCalendarPainter();
        if (count != null && painter instanceof PlanCalenderPrinter) {
            ((PlanCalenderPrinter) painter).setCountBeans(count);
        }
    }
}
