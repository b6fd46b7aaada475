package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for ncalendar's Miui9Calendar (com.necer, not served by Maven Central): the folding calendar
 * of {@link NCalendar} as a concrete view for layouts.
 */
public class Miui9Calendar extends NCalendar {
    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
