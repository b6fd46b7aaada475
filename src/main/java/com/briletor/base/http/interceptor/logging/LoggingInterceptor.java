/*
 * Logs the outgoing request, proceeds down the chain, then logs the response with its round-trip
 * time. Each entry goes through Log.println with the builder's priority, and requests and
 * responses use separate tags. Level decides how much each entry holds, and the response is
 * returned untouched.
 */
package com.briletor.base.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Prints each request and response to the Android log, as the builder sets it up; with loggable
 * false or Level.NONE it only passes the call on.
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // This is checked first, so a disabled logger only tests two fields. loggable defaults to
        // false, so nothing is logged until the builder turns it on.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder(request.method()).append(' ').append(request.url());
        // NONE has already returned, so any level other than BASIC (HEADERS or BODY) adds the
        // headers.
        if (builder.level != Level.BASIC) {
            out.append('\n').append(request.headers());
        }
        if (builder.level == Level.BODY && request.body() != null) {
            // The body is written into a separate buffer and read as UTF-8, so the request still
            // carries its own body onward.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            out.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.type, builder.requestTag, out.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        out = new StringBuilder().append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (builder.level != Level.BASIC) {
            out.append('\n').append(response.headers());
        }
        if (builder.level == Level.BODY && response.body() != null) {
            // peekBody copies at most 1 MiB (1024 × 1024 bytes) without consuming the body, so the
            // caller can still read the full response.
            out.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        Log.println(builder.type, builder.responseTag, out.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        /**
         * The defaults are BASIC level, Log.DEBUG priority and the tags "Request" and "Response".
         */
        private Level level = Level.BASIC;
        private int type = Log.DEBUG;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * The android.util.Log priority, e.g. Log.INFO (4).
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            // The interceptor keeps this builder itself, not a copy, so setters called after
            // build() still change what it logs.
            return new LoggingInterceptor(this);
        }
    }
}
