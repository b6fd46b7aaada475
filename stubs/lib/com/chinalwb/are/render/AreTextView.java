package com.chinalwb.are.render;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in (working replacement) for AREditor's AreTextView (com.chinalwb.are), which is not served by
 * Maven Central: a TextView that shows the HTML it is given, rendered by Html.fromHtml, with its links
 * clickable.
 */
public class AreTextView extends AppCompatTextView {

    public AreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given HTML; null shows nothing. */
    public void fromHtml(String html) {
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
