/*
 * Feeds TimelineAsyncListDiffer lists of strings and uses CountingCallback to check that its
 * insert and remove notifications add up to the list's size, including after
 * submitListWithoutDiffing. The background executor decides when a diff finishes: the first test
 * runs each diff at once, and the second queues diffs and runs them only after an unchecked
 * replacement.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timeline's differ tells the adapter of every change, so the adapter's item count stays in step with the list. */
@RunWith(RobolectricTestRunner::class)
class TimelineAsyncListDifferTest {

    /** Keeps the item count the notifications imply, as a RecyclerView does. */
    private class CountingCallback : ListUpdateCallback {
        /**
         * Starts at 0 for the empty list and must end equal to the current list's size.
         */
        var count = 0

        override fun onInserted(position: Int, count: Int) {
            this.count += count
        }

        override fun onRemoved(position: Int, count: Int) {
            this.count -= count
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) = Unit

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // Fails as soon as a change is reported at a position past the items counted so far,
            // which is what would put an adapter out of step.
            assertTrue("changed $position+$count past ${this.count} items", position + count <= this.count)
        }
    }

    /**
     * Identity and contents both compare by equality, so equal strings count as the same,
     * unchanged item.
     */
    private val itemCallback = object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    @Test
    fun listReplacedWithoutDiffingReportsGrowthAndShrinking() {
        val callback = CountingCallback()
        // The background executor runs each diff on the calling thread, so a submitted diff
        // completes inside submitList.
        val differ = TimelineAsyncListDiffer(
            callback,
            AsyncDifferConfig.Builder(itemCallback).setBackgroundThreadExecutor { it.run() }.build(),
            {},
            1500L,
            { it.run() },
            CurrentTime(),
        )
        // The three-item list is the base that the unchecked replacements start from.
        differ.submitList(listOf("a", "b", "c"))

        differ.submitListWithoutDiffing(listOf("a", "b", "c", "d", "e"))
        // 3 to 5 items: whatever mix of inserts and removes is reported, it must net to 5.
        assertEquals(5, callback.count)
        differ.submitListWithoutDiffing(listOf("x"))
        // 5 to 1: the shrink has to be reported as removals that bring the count down to 1.
        assertEquals(1, callback.count)
        assertEquals(listOf("x"), differ.currentList)
    }

    @Test
    fun diffStillRunningDoesNotReplaceAListSubmittedWithoutDiffing() {
        // Diffs are only collected here, so the ["a"] to ["a","b"] diff is still pending when
        // ["c"] is set without diffing.
        val pendingDiffs = mutableListOf<Runnable>()
        val differ = TimelineAsyncListDiffer(
            CountingCallback(),
            AsyncDifferConfig.Builder(itemCallback).setBackgroundThreadExecutor { pendingDiffs += it }.build(),
            {},
            1500L,
            { it.run() },
            CurrentTime(),
        )
        differ.submitList(listOf("a"))
        differ.submitList(listOf("a", "b"))

        differ.submitListWithoutDiffing(listOf("c"))
        // Running the stale diffs afterwards must not bring back ["a","b"].
        pendingDiffs.forEach { it.run() }
        assertEquals(listOf("c"), differ.currentList)
    }
}
