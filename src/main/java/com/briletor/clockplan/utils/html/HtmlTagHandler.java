package com.briletor.clockplan.utils.html;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Styles one custom tag, e.g. &lt;myfont color="#FF0000" size="18"&gt;text&lt;/myfont&gt;: the
 * enclosed text gets the colour and the size (in dp, "px"/"dp" suffix allowed). Html hands a tag
 * handler no attributes, so they are read from the parser's current element.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    /**
     * Start offset, colour and size of each open tag; tags may nest.
     */
    private final Deque<Object[]> opened = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            Attributes attributes = attributesOf(xmlReader);
            opened.push(new Object[]{output.length(),
                    attributes == null ? null : attributes.getValue("color"),
                    attributes == null ? null : attributes.getValue("size")});
        } else if (!opened.isEmpty()) {
            Object[] open = opened.pop();
            int start = (int) open[0];
            int end = output.length();
            if (start >= end) {
                return;
            }
            try {
                if (!TextUtils.isEmpty((String) open[1])) {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor((String) open[1])), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty((String) open[2])) {
                    int size = Integer.parseInt(((String) open[2]).replaceAll("(?i)px|dp", "").trim());
                    output.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ignored) {
                // An unreadable colour or size leaves the text unstyled.
            }
        }
    }

    /**
     * The attributes of the element being opened, from the HTML parser's theNewElement.theAtts;
     * null when the parser is not the expected one.
     */
    private static Attributes attributesOf(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (Exception e) {
            return null;
        }
    }
}
