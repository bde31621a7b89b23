package com.meltarix.portal.android.mail.account.sort

import org.junit.Assert.assertEquals
import org.junit.Test

class MoveElementOnTopComparatorTest {

    @Test
    fun movesTheElementToTheTopOfALongList() {
        // 40 elements exceed the small-sort threshold, so the sort merges runs.
        val list = (0 until 40).toList()

        val sorted = list.sortedWith(MoveElementOnTopComparator(37))

        assertEquals(listOf(37) + list.filter { it != 37 }, sorted)
    }
}
