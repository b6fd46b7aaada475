/*
 * Checks under Robolectric that colouring a range of text already returned by colorSpannable adds
 * a second ForegroundColorSpan. The first span stays and the characters are unchanged.
 */
package com.briletor.base.utils

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {

    /** AdapterPlanAttendance colours the name, then the date of the same text: both colours stay. */
    @Test
    fun chainedSpansKeepTheEarlierOnes() {
        val text = "Ann:hello 10:30"
        // Ranges [0,3) and [10,15) cover "Ann" and "10:30"; colours 1 and 2 are plain ints, only
        // compared back.
        val spanned = StringUtils.colorSpannable(StringUtils.colorSpannable(text, 0, 3, 1), 10, 15, 2) as Spanned
        val spans = spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java)
            .map { Triple(spanned.getSpanStart(it), spanned.getSpanEnd(it), it.foregroundColor) }
            .sortedBy { it.first }
        assertEquals(listOf(Triple(0, 3, 1), Triple(10, 15, 2)), spans)
        assertEquals(text, spanned.toString())
    }
}
