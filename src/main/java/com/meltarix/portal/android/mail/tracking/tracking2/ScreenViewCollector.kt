/*
 * Submits a screen view pixel for given data, unless the LifecycleAwareTracker already holds
 * screen view data that counts as equal. It shares the tracker's mutex and
 * lastScreenViewTrackerData, so this path and the tracker's own collectors skip each other's
 * duplicates.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

internal class ScreenViewCollector(
    private val scope: CoroutineScope,
    private val tracker: LifecycleAwareTracker
) {

    suspend operator fun invoke(data: TrackerData) {
        val result = runCatching {
            tracker.mutex.withLock {
                if (data.isScreenViewRelevantDataEqual(tracker.lastScreenViewTrackerData)) {
                    // here we skip the screenViewTrigger, because the screenView has already been collected
                    return
                }
                tracker.lastScreenViewTrackerData = data
            }
        }

        // A failure inside the locked block drops the pixel silently. An example is the error()
        // from isScreenViewRelevantDataEqual.
        if (result.isFailure) return

        // Stops before submitting if the scope has been cancelled, even though the data has
        // already been stored as the last screen view.
        scope.ensureActive()
        Timber.i("LifecycleAwareTracker for ${tracker.lastScreenViewTrackerData?.trackerSection} collected screenView $data")
        tracker.tracker.submitPixel(data.accountId, data.trackerSection, tracking2Info = data.tracking2InfoList)
    }
}
