/*
 * Builds two IOLActivity instances that overlap and stops both, then checks that only one
 * foreground and one background event were queued. The first is for the first start and the second
 * for the last stop.
 */
package de.daltalix.lib

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IOLActivityTest {

    @Test
    fun onlyTheFirstStartAndTheLastStopOfTheAppAreMeasured() {
        // The session queue outlives single tests, so only events after this count are compared.
        val before = IOLSession.getQueuedEvents().size
        val first = Robolectric.buildActivity(IOLActivity::class.java).setup()
        val second = Robolectric.buildActivity(IOLActivity::class.java).setup()

        first.pause().stop()
        // Only after this second stop is no activity left running.
        second.pause().stop()

        assertEquals(
            listOf("application/enterForeground", "application/enterBackground"),
            IOLSession.getQueuedEvents().drop(before),
        )
    }
}
