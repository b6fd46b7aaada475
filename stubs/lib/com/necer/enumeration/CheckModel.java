package com.necer.enumeration;

/**
 * Stand-in for ncalendar's CheckModel (com.necer, not served by Maven Central): single check that
 * always keeps a checked date, following page changes.
 */
public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
