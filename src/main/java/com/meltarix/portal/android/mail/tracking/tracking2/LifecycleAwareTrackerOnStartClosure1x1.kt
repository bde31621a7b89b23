/*
 * Acts as a suspend callback that compares incoming screen-view data with the tracker's last
 * recorded data under its mutex, stores it if it differs, and then submits a pixel through the
 * inner tracker.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

internal class LifecycleAwareTrackerOnStartClosure1x1(
    private val scope: CoroutineScope,
    private val tracker: LifecycleAwareTracker
) : suspend (TrackerData) -> Unit {

    @Suppress("SwallowedException")
    override suspend fun invoke(data: TrackerData) {
        // Only a screen view whose relevant data changed gets submitted
        val result = runCatching {
            tracker.mutex.withLock {
                if (!data.isScreenViewRelevantDataEqual(tracker.lastScreenViewTrackerData)) {
                    tracker.lastScreenViewTrackerData = data
                } else {
                    // This return exits invoke itself, so an unchanged screen view is neither
                    // logged nor submitted.
                    return
                }
            }
        }
        // If locking or comparing fails, the event is dropped without logging.
        if (result.isFailure) {
            return
        }
        // A cancelled scope stops the call here, before any submission.
        scope.ensureActive()
        Timber.i("LifecycleAwareTracker for ${tracker.lastScreenViewTrackerData?.trackerSection} collected screenView $data")
        tracker.tracker.submitPixel(
            data.accountId,
            data.trackerSection,
            tracking2Info = data.tracking2InfoList
        )
    }
}
