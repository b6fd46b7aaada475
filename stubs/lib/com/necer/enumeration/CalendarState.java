package com.necer.enumeration;

/** Stand-in for ncalendar's CalendarState (com.necer, not served by Maven Central): month grid or one week. */
public enum CalendarState {
    WEEK, MONTH
}
