/*
 * Turns each mail list update into one TrackerData message and passes it to a downstream
 * collector. emit resolves the account and reads the current values of two StateFlows at that
 * moment. It builds the message from those snapshots, so later changes to those flows only affect
 * later updates.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.toMailListInfo
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class MailListEventsTrackerCollector<T>(
    private val collector: FlowCollector<TrackerData>,
    private val delegate: MailListEventsTrackerDelegate,
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event?>,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val userIdOneInboxStateMapFlow: StateFlow<Map<Long, OneInboxState>>
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be pairs of a list representation and an adapter update; anything else fails
        // here.
        val (folder, adapterUpdate) = value as Pair<MailListRepresentation, MailListAdapterUpdate>
        val accountId = adapterUpdate.accountId
        val account = delegate.accountIdHelper.getAccountId(accountId)
        // False when the account lookup returns null or the map has no entry for its databaseId.
        val isOneInboxFeatureEnabled = account?.let {
            userIdOneInboxStateMapFlow.value[it.databaseId]
        }?.isOneInboxFeatureEnabled ?: false

        // -1 marks a list that is not backed by a folder
        val folderId = if (folder is FolderRepresentation) folder.id else -1L
        val tracker = TrackerSection(
            tracking2Event = activeLifecycleAwareTrackerFlow.value
        )
        val mailListInfo = adapterUpdate.toMailListInfo(mailListModuleAdapter, isOneInboxFeatureEnabled)
        val message = TrackerData(
            account,
            folderId,
            tracker,
            listOf(mailListInfo)
        )
        // Suspends until the downstream collector accepts the message, so a slow consumer holds
        // back the source.
        collector.emit(message)
    }
}
