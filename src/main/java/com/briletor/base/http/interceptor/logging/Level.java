package com.briletor.base.http.interceptor.logging;

/**
 * How much of each call LoggingInterceptor prints.
 */
public enum Level {
    NONE,
    /** method, URL, status and time */
    BASIC,
    /** BASIC plus the headers */
    HEADERS,
    /** HEADERS plus the bodies */
    BODY
}
