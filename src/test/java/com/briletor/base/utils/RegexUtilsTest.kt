package com.briletor.base.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RegexUtilsTest {

    /** The login screens refuse a phone that is not 11 digits starting with 1. */
    @Test
    fun mobileIsElevenDigitsStartingWithOne() {
        assertTrue(RegexUtils.isMobileSimple("13800138000"))
        assertFalse(RegexUtils.isMobileSimple("1380013800"))
        assertFalse(RegexUtils.isMobileSimple("23800138000"))
        assertFalse(RegexUtils.isMobileSimple("1380013800a"))
        assertFalse(RegexUtils.isMobileSimple(null))
    }
}
