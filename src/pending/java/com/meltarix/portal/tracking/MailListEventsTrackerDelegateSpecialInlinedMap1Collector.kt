/*
 * Converts each mail-list adapter update into a pair of tracking records, or into null when no
 * record can be built, and passes the result to a downstream collector. For each update, the code
 * resolves the account and builds the list info. It then waits up to 100 ms for a representation
 * derived from mailListRepresentationFlow and publishes the representation/update pair on the
 * delegate's screenViewSharedFlow. Finally, it picks an expose event from the kind of mail list.
 * Every update yields exactly one downstream emission, so nulls reach the downstream collector
 * too.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.toMailListInfo
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class MailListEventsTrackerDelegateSpecialInlinedMap1Collector(
    private val downstream: FlowCollector<Pair<TrackerData, TrackerData>?>,
    private val delegate: MailListEventsTrackerDelegate,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event>,
    private val mailListRepresentationFlow: Flow<MailListRepresentation>
) : FlowCollector<MailListAdapterUpdate> {

    /**
     * The first record carries the folder id and the current lifecycle section, and the second
     * carries the expose event. Null is returned when the account is unknown, when no
     * representation arrives in time, or when the list is a search.
     */
    private suspend fun toTrackerDataPair(value: MailListAdapterUpdate): Pair<TrackerData, TrackerData>? {
        // This early return happens before anything is published, so an unresolved account
        // produces no screen-view pair.
        val accountId = delegate.accountIdHelper.getAccountId(value.accountId) ?: return null
        val mailListInfo = listOf(value.toMailListInfo(mailListModuleAdapter, featureManagerModuleAdapter))
        // Gives up when no representation arrives within 100 ms
        val representation = withTimeoutOrNull(
            100L,
            MailListEventsTrackerDelegateMailListEventsMailListRepresentationClosure2x1(mailListRepresentationFlow)
        ) ?: return null

        // The folder id is taken only from a FolderRepresentation; any other representation gives
        // -1. The section reads the StateFlow value at this moment.
        val data = TrackerData(
            accountId,
            if (representation is FolderRepresentation) representation.id else -1L,
            TrackerSection(activeLifecycle = activeLifecycleAwareTrackerFlow.value),
            mailListInfo
        )
        // tryEmit never suspends and its result is ignored, so the pair can be dropped if the flow
        // cannot take it. It runs before the search check, so search lists still publish here even
        // though they return null.
        delegate.screenViewSharedFlow.tryEmit(representation to value)

        // Folder and Order map to their own expose events. Both search kinds are logged and return
        // null after the screen-view pair has already been emitted.
        val exposeEvent: ExposeEvent = when (value.mailList) {
            is Folder -> Tracking2Event.Mail.MailList.Expose
            is Order -> Tracking2Event.Mail.GroupedOrdersMailList.Expose
            is SearchQuery, is SmartSearch -> {
                Timber.e("Search list expose tracking not defined yet!")
                return null
            }
        }

        Timber.d("mailTrackerDelegate for mailList: " + value.mailList + " emits expose: " + exposeEvent)
        // The expose record sets no folder id, so that field keeps whatever TrackerData defaults
        // to.
        return data to TrackerData(
            accountId,
            trackerSection = TrackerSection(activeLifecycle = exposeEvent),
            mailListInfos = mailListInfo
        )
    }

    /**
     * The result is forwarded without filtering, and this call suspends until the conversion,
     * including the representation wait, finishes.
     */
    override suspend fun emit(value: MailListAdapterUpdate) {
        downstream.emit(toTrackerDataPair(value))
    }
}
