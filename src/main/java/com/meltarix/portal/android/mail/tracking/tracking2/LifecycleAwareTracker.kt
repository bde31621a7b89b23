/*
 * Tracks screen views and events as pixels, tied to a lifecycle owner's start and stop. On start
 * it launches two coroutines in the owner's lifecycleScope. One collects screen views and submits
 * a pixel only when the screen view differs from the last one recorded. The other collects event
 * pairs and makes sure each event's screen view has been submitted before submitting the event
 * pixel. lastScreenViewTrackerData is the shared dedupe state, and ScreenViewCollector also reads
 * and writes it under the same mutex. onStop clears it and cancels both jobs, so the next onStart
 * sends the screen view again.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.mail.tracking.Tracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

const val MAIL_LIST_EXPOSE_DEBOUNCE_TIME = 400L
/**
 * Default for TrackerData.mailListRepresentationId. When the receiver of
 * isScreenViewRelevantDataEqual holds this value, its id counts as matching any other id.
 */
const val IGNORE_MAIL_LIST_REPRESENTATION_ID = -1L

class LifecycleAwareTracker(
    @get:VisibleForTesting
    val tracker: Tracker,
    private val eventsTrackerDelegate: EventsTrackerDelegate
) : DefaultLifecycleObserver {

    /**
     * The screen view last claimed for submission, compared against each new screen view to skip
     * duplicates. It is null until the first screen view and again after onStop, so the next
     * screen view after a stop is always submitted.
     */
    var lastScreenViewTrackerData: TrackerData? = null
    /**
     * Set in onStart and cancelled in onStop; its isActive flag keeps onStart from launching a
     * second screen view collector.
     */
    private var trackScreenViewJob: Job? = null
    private var collectEventsJob: Job? = null

    /**
     * Guards [lastScreenViewTrackerData] against concurrent updates from different coroutines.
     */
    @VisibleForTesting
    val mutex = Mutex()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Screen view tracking is already running for this owner
        if (trackScreenViewJob?.isActive == true) {
            return
        }
        val section = lastScreenViewTrackerData?.trackerSection
        Timber.i("onStart owner: $owner for $section")

        // Passing SupervisorJob() makes it the coroutine's parent, which detaches the coroutine
        // from the lifecycleScope job. The explicit cancel in onStop is therefore what stops it.
        trackScreenViewJob = owner.lifecycleScope.launch(SupervisorJob()) {
            // collectLatest cancels an unfinished trackScreenViewIfNeeded for an older value when
            // a newer one arrives, for example during its delay(20).
            eventsTrackerDelegate.screenViewFlow.collectLatest { screenViewTrackerData ->
                ensureActive()
                trackScreenViewIfNeeded(screenViewTrackerData)
            }
        }

        collectAndTrackEvents(owner)
    }

    /**
     * If the screenView was not already tracked, track the screenView pixels.
     */
    private suspend fun trackScreenViewIfNeeded(screenViewTrackerData: TrackerData) {
        // The return inside withLock leaves the whole function when the data matches, so nothing
        // is submitted. Any exception from the locked block is swallowed and also skips the pixel.
        // One example is the error() in isScreenViewRelevantDataEqual when both lists hold more
        // than one MailListInfo.
        if (runCatching {
                mutex.withLock {
                    if (screenViewTrackerData.isScreenViewRelevantDataEqual(lastScreenViewTrackerData)) {
                        return
                    }

                    // Claiming the screen view inside the lock, before the pixel is sent outside
                    // it, makes concurrent callers see the new value and skip. These callers are
                    // the event path and ScreenViewCollector.
                    lastScreenViewTrackerData = screenViewTrackerData
                }
            }.exceptionOrNull() != null
        ) {
            return
        }
        tracker.submitPixel(
            accountId = screenViewTrackerData.accountId,
            trackerSection = screenViewTrackerData.trackerSection,
            tracking2Info = screenViewTrackerData.tracking2InfoList
        )

        // Short pause after sending the screen view pixel before finishing
        delay(20)

        Timber.i("LifecycleAwareTracker for ${screenViewTrackerData.trackerSection} tracked screenView")
    }

    /**
     * Resetting the last screen view here makes a restart of the same screen send its screen view
     * pixel again. Both jobs are cancelled because their parent is not the lifecycleScope job.
     */
    override fun onStop(owner: LifecycleOwner) {
        val section = lastScreenViewTrackerData?.trackerSection
        Timber.i("onStop owner: $owner for $section")
        lastScreenViewTrackerData = null
        trackScreenViewJob?.cancel()
        collectEventsJob?.cancel()

        super.onStop(owner)
    }

    private fun collectAndTrackEvents(owner: LifecycleOwner) {
        // Cancels a previous event collector so only one collects at a time.
        collectEventsJob?.cancel()

        collectEventsJob = owner.lifecycleScope.launch(SupervisorJob()) {
            // Each emission is a pair of the screen view the event belongs to and the event's own
            // data.
            eventsTrackerDelegate.eventsFlow.collect { (screenViewTrackerData, trackerData) ->
                // it can happen that in *eventsTrackerDelegate.eventsFlow* we are awaiting trackData
                // and right after that onStop(owner) is called, so we ensureActive before tracking.
                ensureActive()
                // The event pixel is submitted only after its screen view is known to be tracked.
                trackEventSafely(screenViewTrackerData) {
                    Timber.i(
                        "LifecycleAwareTracker for screenView ${screenViewTrackerData.trackerSection.tracking2EventData}" +
                            " collected expose: ${trackerData.tracking2InfoList}"
                    )
                    tracker.submitPixel(
                        accountId = trackerData.accountId,
                        trackerSection = trackerData.trackerSection,
                        tracking2Info = trackerData.tracking2InfoList
                    )
                }
            }
        }
    }

    /**
     * Makes sure the screen view pixel for [screenViewTrackerData] has been sent before running [eventTrackLogic].
     */
    @VisibleForTesting
    internal suspend fun trackEventSafely(screenViewTrackerData: TrackerData, eventTrackLogic: suspend () -> Unit) {
        // Submits the screen view first if it has not been recorded yet. This happens when an
        // event arrives before screenViewFlow emits, or after onStop cleared the last value.
        trackScreenViewIfNeeded(screenViewTrackerData)
        // Throws CancellationException if onStop cancelled the event job meanwhile, so the event
        // pixel is dropped.
        collectEventsJob?.ensureActive()

        eventTrackLogic()
    }
}
