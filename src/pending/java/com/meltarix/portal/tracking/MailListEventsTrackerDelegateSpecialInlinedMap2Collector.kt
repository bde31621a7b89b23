/*
 * Turns each representation/update pair into one TrackerData and emits it downstream, one record
 * per input in arrival order. The record holds the account id resolved by the delegate's helper,
 * the folder id or -1, the active lifecycle section and a one-element list of mail-list info. The
 * input has the same type as the pairs that
 * MailListEventsTrackerDelegateSpecialInlinedMap1Collector publishes on screenViewSharedFlow.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.toMailListInfo
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MailListEventsTrackerDelegateSpecialInlinedMap2Collector(
        private val downstream: FlowCollector<TrackerData>,
        private val delegate: MailListEventsTrackerDelegate,
        private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event>,
        private val mailListModuleAdapter: MailListModuleAdapter,
        private val featureManagerModuleAdapter: FeatureManagerModuleAdapter
) : FlowCollector<Pair<MailListRepresentation, MailListAdapterUpdate>> {

    override suspend fun emit(value: Pair<MailListRepresentation, MailListAdapterUpdate>) {
        val (representation, update) = value
        // The resolved id goes into TrackerData as returned, with no early return on a missing
        // account.
        val accountId = delegate.accountIdHelper.getAccountId(update.accountId)
        // For example, a representation that is not a FolderRepresentation gives -1.
        val folderId = if (representation is FolderRepresentation) representation.id else -1L
        // The value is read when the pair arrives here, not when the pair was produced.
        val section = TrackerSection(activeLifecycle = activeLifecycleAwareTrackerFlow.value)
        val mailListInfo = listOf(update.toMailListInfo(mailListModuleAdapter, featureManagerModuleAdapter))
        downstream.emit(TrackerData(accountId, folderId, section, mailListInfo))
    }
}
