/*
 * Checks invertedDebounce on a hot SharedFlow with a 500 ms timeout, each item serving as its own
 * time: 0, 1000 and 2000 pass, while 1200 comes only 200 after 1000 and is dropped.
 */
package com.meltarix.portal.flow

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class InvertedDebounceTest {

    @Test
    fun aHotFlowPassesEveryItemThatComesAfterTheTimeout() = runBlocking {
        // items are their own timestamps, as the send requests of taps a second apart
        val requests = MutableSharedFlow<Long>()
        val passed = mutableListOf<Long>()
        // UNDISPATCHED makes the collector subscribe before the first emit; a SharedFlow without
        // replay gives late subscribers nothing.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) {
            requests.invertedDebounce(500) { it }.collect { passed += it }
        }

        requests.emit(0)
        requests.emit(1_000)
        requests.emit(1_200)
        requests.emit(2_000)

        assertEquals(listOf(0L, 1_000L, 2_000L), passed)
        collector.cancel()
    }
}
