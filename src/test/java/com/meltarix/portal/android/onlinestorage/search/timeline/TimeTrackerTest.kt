/*
 * Drives TimeTracker with Robolectric's shadow clock, so elapsed time is exact: one start, a 350
 * ms advance, then an intermediate reading and two end readings for the same key.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Load times of the timeline: an intermediate reading keeps the start, the end consumes it. */
@RunWith(RobolectricTestRunner::class)
class TimeTrackerTest {

    @Test
    fun intermediateKeepsTheStartAndEndConsumesIt() {
        val tracker = TimeTracker(CurrentTime())
        tracker.trackStart("load")
        ShadowSystemClock.advanceBy(Duration.ofMillis(350))

        assertEquals(350L, tracker.trackIntermediate("load"))
        assertEquals(350L, tracker.trackEnd("load"))
        // 0 because the first end consumed the start.
        assertEquals(0L, tracker.trackEnd("load"))
        // A key that was never started also reads 0.
        assertEquals(0L, tracker.trackIntermediate("unknown"))
    }
}
