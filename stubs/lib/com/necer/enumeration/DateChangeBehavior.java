package com.necer.enumeration;

/** Stand-in for ncalendar's DateChangeBehavior (com.necer, not served by Maven Central): what changed the date. */
public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, API
}
