package com.meltarix.portal.mobilemessenger.library.ui.misc

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.functions.Func1

/** The merger that folds updates into the chat and message lists by id. */
@RunWith(RobolectricTestRunner::class)
class FastListsMergerTest {

    private data class Chat(val id: Long, val title: String) : Comparable<Chat> {
        override fun compareTo(other: Chat) = id.compareTo(other.id)
    }

    @Test
    fun updateOfAListThatLostAnItemSinceTheLastMergeReplacesOnlyTheUpdatedItem() {
        val merger = FastListsMerger<Chat>(Func1 { it.id })
        merger.merge(emptyList(), listOf(Chat(1, "Anna"), Chat(2, "Ben"), Chat(3, "Cleo")))

        // The list now shown no longer holds Anna, and Ben's chat is renamed
        val merged = merger.merge(listOf(Chat(2, "Ben"), Chat(3, "Cleo")), listOf(Chat(2, "Ben and Cleo")))

        assertEquals(listOf(Chat(2, "Ben and Cleo"), Chat(3, "Cleo")), merged)
    }
}
