/*
 * Stores each cookie's string form in one string set per host in a private preferences file.
 * saveCookie merges new cookies into the host's set, and loadCookie parses the set back, keeping
 * only live cookies that match the request. Both methods are synchronized, so the
 * read-modify-write in save cannot interleave with another save or load.
 */
package com.briletor.base.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in the app's preferences, so they outlive the process. Expired cookies are
 * dropped when read.
 */
public class PersistentCookieStore {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
    }

    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        // Stored strings are parsed against the current URL, and a string that no longer parses is
        // dropped from the rewritten set.
        for (String value : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie old = Cookie.parse(url, value);
            if (old == null) {
                continue;
            }
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                // An incoming cookie with the same name and path replaces the stored one. For
                // example, stored sid=1 with path / and incoming sid=2 with path / leaves only
                // sid=2.
                if (cookie.name().equals(old.name()) && cookie.path().equals(old.path())) {
                    replaced = true;
                }
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        kept.addAll(cookies);
        Set<String> values = new HashSet<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : kept) {
            // Expired cookies are not written back, including incoming ones whose expiry has
            // already passed; this is how a server deletes a cookie.
            if (cookie.expiresAt() > now) {
                values.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String value : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, value);
            // matches(url) applies the domain, path and secure rules, so a cookie stored for the
            // host but scoped to another path is left out.
            if (cookie != null && cookie.expiresAt() > now && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
