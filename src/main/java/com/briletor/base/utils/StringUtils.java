package com.briletor.base.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Span helpers. Each returns a copy of text, with the spans it already had, plus one span over
 * [start, end); a range outside the text returns that copy unchanged.
 */
public class StringUtils {

    public static CharSequence colorSpannable(CharSequence text, int start, int end, int color) {
        return span(text, start, end, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Text in the range drawn at scale times the text size. With inclusive the span also covers
     * text later inserted at its edges.
     */
    public static CharSequence relatedSpannable(CharSequence text, int start, int end, float scale, boolean inclusive) {
        return span(text, start, end, new RelativeSizeSpan(scale),
                inclusive ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static CharSequence boldSpannable(CharSequence text, int start, int end) {
        return span(text, start, end, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static CharSequence span(CharSequence text, int start, int end, Object what, int flags) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (start >= 0 && start <= end && end <= builder.length()) {
            builder.setSpan(what, start, end, flags);
        }
        return builder;
    }
}
