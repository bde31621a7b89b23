/*
 * Builds the mail list tracking streams for EventsTrackerDelegate.
 * MailListEventsTrackerDelegateFlow combines filtered adapter updates with the lifecycle tracker,
 * inbox states and representations. Its events are deduplicated and debounced, then merged with
 * user actions. Screen views start as representation and update pairs pushed into
 * screenViewSharedFlow. Consecutive pairs for the same screen are collapsed before
 * MailListEventsTrackerFlow turns them into TrackerData.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.tracking2.EventsTrackerDelegate
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge

class MailListEventsTrackerDelegate(
    mailListRepresentationFlow: Flow<MailListRepresentation>,
    mailListAdapterUpdateFlow: Flow<MailListAdapterUpdate>,
    mailListModuleAdapter: MailListModuleAdapter,
    userIdOneInboxStateMapFlow: StateFlow<Map<Long, OneInboxState>>,
    activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event.Mail?>,
    internal val accountIdHelper: AccountIdHelper
) : EventsTrackerDelegate() {

    /**
     * Null events are dropped, and an event equal to the previous one is not reported again.
     */
    private val mailListEvents = MailListEventsTrackerDelegateFlow(
        FilteredAdapterUpdateFlow(mailListAdapterUpdateFlow, mailListRepresentationFlow),
        this,
        mailListModuleAdapter,
        userIdOneInboxStateMapFlow,
        activeLifecycleAwareTrackerFlow,
        mailListRepresentationFlow
    )
        .filterNotNull()
        .distinctUntilChanged()

    /**
     * Only mail list events wait for 400 ms of quiet, so a burst of adapter updates yields just
     * its last event; user actions pass through at once.
     */
    override val eventsFlow = merge(
        mailListEvents.debounce(400),
        userActionFlow
    )

    /**
     * Replay of one keeps the latest pair, so a late collector gets the current screen
     * immediately.
     */
    internal val screenViewSharedFlow = MutableSharedFlow<Pair<MailListRepresentation, MailListAdapterUpdate>>(
        replay = 1
    )
    /**
     * Pairs are compared only by representation, so new adapter updates in the same folder id
     * produce no extra screen view.
     */
    override val screenViewFlow: Flow<TrackerData> = screenViewSharedFlow
        .distinctUntilChanged(::isSameRepresentation)
        .let {
            MailListEventsTrackerFlow(
                it,
                this,
                activeLifecycleAwareTrackerFlow,
                mailListModuleAdapter,
                userIdOneInboxStateMapFlow
            )
        }

    override suspend fun getScreenViewForExposeActionTracking(): TrackerData {
        // This suspends until a screen view is available, then ends collection after the first
        // value.
        return screenViewFlow.first()
    }

    private companion object {
        // Folders count as the same screen when their ids match
        fun isSameRepresentation(old: Pair<MailListRepresentation, *>, new: Pair<MailListRepresentation, *>): Boolean {
            val oldRepresentation = old.first
            val newRepresentation = new.first
            return when {
                // For example, two folder representations with id 5 that differ in other fields
                // count as the same screen.
                oldRepresentation is FolderRepresentation && newRepresentation is FolderRepresentation ->
                    oldRepresentation.id == newRepresentation.id
                else -> oldRepresentation == newRepresentation
            }
        }
    }
}
