/*
 * Turns each mail-list adapter update into either a pair of tracking payloads or a null. It
 * resolves the account, reads the current OneInbox state, and waits briefly for the current list
 * representation. It also pushes a screen-view event onto the delegate's shared flow. Any missing
 * input sends null downstream, which keeps one downstream value per update. The first payload
 * describes the list view with the lifecycle event that is active at that moment. The second
 * carries the expose event that matches the list type.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.mail.maillist.view.toMailListInfo
import com.meltarix.portal.model.AISearch
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class MailListEventsTrackerDelegateFlowMapCollector constructor(
    private val downstream: FlowCollector<Pair<TrackerData, TrackerData>?>,
    private val delegate: MailListEventsTrackerDelegate,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val userIdOneInboxStateMapFlow: StateFlow<Map<Long, OneInboxState>>,
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event?>,
    private val mailListRepresentationFlow:Flow<MailListRepresentation>,
) : FlowCollector<MailListAdapterUpdate> {
    /**
     * Each early return sends a null first, so a failed update is never skipped silently.
     */
    override suspend fun emit(value: MailListAdapterUpdate) {
        val accountId = value.accountId
        val userAccount = delegate.accountIdHelper.getAccountId(accountId)
        if (userAccount == null) {
            downstream.emit(null)
            return
        }
        val oneInboxState = userIdOneInboxStateMapFlow.value[userAccount.databaseId]
        // A missing map entry counts the same as the feature being off, and the map is read at its
        // current value without suspending.
        val oneInboxEnabled = oneInboxState?.isOneInboxFeatureEnabled == true

        val mailListInfo = value.toMailListInfo(mailListModuleAdapter, oneInboxEnabled)
        val mailListInfoList = listOf(mailListInfo)

        // A fresh first() call on each update takes only one value. If nothing arrives within 100
        // ms, the result is null and the update produces a null.
        val mailListRepresentation = withTimeoutOrNull(timeMillis = 100) {
            mailListRepresentationFlow.first()
        }
        if (mailListRepresentation == null) {
            downstream.emit(null)
            return
        }
        val mailListViewPayload = TrackerData(
            accountId = userAccount,
            mailListRepresentationId = if (mailListRepresentation is FolderRepresentation) mailListRepresentation.id else -1,
            trackerSection = TrackerSection(tracking2Event = activeLifecycleAwareTrackerFlow.value),
            tracking2InfoList = mailListInfoList
        )

        // This runs before the expose check, so search lists still get a screen-view event even
        // though they send null downstream. tryEmit does not suspend and can drop the event when
        // the shared flow has no room.
        delegate.screenViewSharedFlow.tryEmit(mailListRepresentation to value)

        // Folder and order lists map to their own expose events. The search kinds yield null,
        // which the elvis branch below turns into a downstream null.
        val exposeEvent = when (value.mailList) {
            is Folder -> Tracking2Event.Mail.MailList.Expose
            is Order -> Tracking2Event.Mail.GroupedOrdersMailList.Expose
            is SearchQuery,
            is AISearch,
            is SmartSearch -> {
                Timber.e("Search list expose tracking not defined yet!")
                null
            }
        } ?: run {
            downstream.emit(null)
            return
        }


        Timber.d("mailTrackerDelegate for mailList: ${value.mailList} emits expose: $exposeEvent")

        // The view payload comes first in the pair. The expose payload that follows has no
        // representation id or lifecycle event, and both payloads share the same single-item info
        // list.
        downstream.emit(mailListViewPayload to
                TrackerData(
                    accountId = userAccount,
                    trackerSection = TrackerSection(tracking2Event = exposeEvent),
                    tracking2InfoList = mailListInfoList
                )
        )

    }
}
