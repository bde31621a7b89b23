package com.meltarix.portal.android.mail.alertcenter.tracking

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Tracks alert center events.
 *
 * Regular events are only sent once their parent screen view event has been tracked;
 * until then they are queued per screen view event.
 */
@Suppress("MagicNumber")
@StabilityInferred(parameters = 0)
class AlertCenterTracker(
    private val tracker: Tracker,
    private val timeRetriever: TimeRetriever,
) {
    /**
     * Serializes both entry points, so the current screen, the queue and the order of tracker
     * calls change together.
     */
    private val mutex = Mutex()
    private var currentScreenViewEvent: Tracking2Event.AlertCenterEvent? = null
    /**
     * Keyed by parent screen view event. Lists are created on demand and only emptied, never
     * removed.
     */
    private val commandQueue = hashMapOf<Tracking2Event.AlertCenterEvent, MutableList<EventCommand>>()

    companion object {
        internal const val EXPIRATION_TIME_MILLIS = 10_000L
    }

    /**
     * Track a regular event. If the current screen view event is the expected parent, the event is tracked
     * right away; otherwise it is queued until that screen view event is tracked.
     */
    suspend fun trackRegularEvent(
        accountId: AccountId,
        parentScreenViewEvent: Tracking2Event.AlertCenterEvent,
        tracking2Event: Tracking2Event,
        tracking2Info: List<AdditionalTracking2Info>,
    ) {
        mutex.withLock {
            val eventCommand = EventCommand(
                accountId = accountId,
                trackerSection = TrackerSection(tracking2Event = tracking2Event),
                tracking2Info = tracking2Info,
                emissionTime = timeRetriever.currentTimeMillis,
            )
            // Compared by equality, not identity. An event for any other screen waits in that
            // screen's queue until that screen view is tracked.
            if (currentScreenViewEvent != parentScreenViewEvent) {
                commandQueue.getOrPut(parentScreenViewEvent) { arrayListOf() }.add(eventCommand)
            } else {
                consume(tracker, eventCommand)
            }
        }
    }

    /**
     * Track a screen view event. That is, the user is in a specific screen at the moment.
     *
     * It sets the current screen view event, tracks it and then tracks the queued events of this screen
     * that are not older than [EXPIRATION_TIME_MILLIS]; the queue of this screen is cleared afterwards.
     */
    suspend fun trackScreenViewEvent(
        accountId: AccountId,
        screenViewEvent: Tracking2Event.AlertCenterEvent,
        tracking2Info: List<AdditionalTracking2Info>,
    ) {
        mutex.withLock {
            currentScreenViewEvent = screenViewEvent
            val eventCommand = EventCommand(
                accountId = accountId,
                trackerSection = TrackerSection(tracking2Event = screenViewEvent),
                tracking2Info = tracking2Info,
                emissionTime = timeRetriever.currentTimeMillis,
            )
            // The screen view is tracked before its queued children, so the parent always reaches
            // the tracker first.
            consume(tracker, eventCommand)

            commandQueue[screenViewEvent]?.let { commands ->
                commands
                    .filter { it.emissionTime >= eventCommand.emissionTime - EXPIRATION_TIME_MILLIS }
                    .forEach { command -> consume(tracker, command) }
                // The list is emptied but its key stays in the map, so the next regular event for
                // this screen reuses the list. Commands that were filtered out as expired are
                // dropped here too, not kept for later.
                commands.clear()
            }
        }
    }

    private fun consume(
        tracker: Tracker,
        command: EventCommand,
    ) {
        tracker.callTracker(
            accountId = command.accountId,
            trackerSection = command.trackerSection,
            tracking2Info = command.tracking2Info,
        )
    }

    private data class EventCommand(
        val accountId: AccountId,
        val trackerSection: TrackerSection,
        val tracking2Info: List<AdditionalTracking2Info>,
        val emissionTime: Long,
    )
}
