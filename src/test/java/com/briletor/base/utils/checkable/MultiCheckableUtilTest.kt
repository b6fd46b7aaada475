package com.briletor.base.utils.checkable

import org.junit.Assert.assertEquals
import org.junit.Test

class MultiCheckableUtilTest {

    /** Single choice (report reason, VIP combo): a new choice replaces the old one. */
    @Test
    fun singleChoiceReplacesThePreviousOne() {
        val initial = listOf(Pair(0, "a"))
        val util = MultiCheckableUtil<String>(null, initial, 1, false)
        util.toggleItemCheckable(2, "c")
        assertEquals(listOf("c"), util.selectItems)
        assertEquals(-1, util.isItemChecked(0))
        assertEquals(listOf(Pair(0, "a")), initial)
    }

    /** Contacts (at most maxCount) and week days: beyond the limit nothing is added, a second tap unchecks. */
    @Test
    fun multiChoiceStopsAtMaxAndUnchecksOnSecondTap() {
        val util = MultiCheckableUtil<String>(null, emptyList(), 2, true)
        var maxReached = 0
        util.toggleItemCheckable(0, "a")
        util.toggleItemCheckable(1, "b")
        util.toggleItemCheckable(2, "c", { maxReached++ })
        assertEquals(1, maxReached)
        assertEquals(listOf("a", "b"), util.selectItems)
        util.toggleItemCheckable(0, "a")
        assertEquals(listOf("b"), util.getSelectItems())
        assertEquals(1, util.selectItemsSize)
    }

    /** Batch delete: "choose all" selects everything, a second time clears. */
    @Test
    fun toggleChooseAllSelectsAllThenNone() {
        val util = MultiCheckableUtil<String>(null, emptyList(), Int.MAX_VALUE, true)
        val data = mutableListOf("a", "b", "c")
        util.toggleChooseAll(data)
        assertEquals(data, util.selectItems)
        util.toggleChooseAll(data)
        assertEquals(0, util.selectItemsSize)
    }
}
