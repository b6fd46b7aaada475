// Stand-in for UMeng analytics' MobclickAgent (com.umeng.analytics); see UMConfigure for why the served
// SDK is not used. There is no statistics server: once UMConfigure.init has run, each event, page
// start/end and reported error is kept (the last MAX_KEPT) and can be read with recordedEvents().
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final int MAX_KEPT = 200;

    /** One recorded event: its id and parameters. */
    public static final class Event {
        public final String id;
        public final Map<String, String> params;

        Event(String id, Map<String, String> params) {
            this.id = id;
            this.params = params;
        }

        @Override
        public String toString() {
            return id + params;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        record(eventId, Collections.emptyMap());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record(eventId, params);
    }

    public static void onResume(Context context) {
        record("page_start", Collections.singletonMap("page", page(context)));
    }

    public static void onPause(Context context) {
        record("page_end", Collections.singletonMap("page", page(context)));
    }

    public static void reportError(Context context, Throwable error) {
        record("error", Collections.singletonMap("error", String.valueOf(error)));
    }

    public static List<Event> recordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static String page(Context context) {
        return context == null ? null : context.getClass().getName();
    }

    private static void record(String eventId, Map<String, String> params) {
        if (!UMConfigure.getInitStatus() || eventId == null) return;
        Event event = new Event(eventId, new LinkedHashMap<>(params));
        synchronized (events) {
            if (events.size() == MAX_KEPT) events.remove(0);
            events.add(event);
        }
        Log.d("MobclickAgent", "event " + event);
    }
}
