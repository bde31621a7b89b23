/*
 * Turns a stream of mail-list adapter updates into a cold flow of tracker payload pairs, where a
 * null value means nothing is to be tracked. Each call to collect subscribes to the upstream
 * updates and passes them through a new map collector built from the same dependencies. No work
 * begins until collect is called.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MailListEventsTrackerDelegateFlow(
    private val transform: Flow<MailListAdapterUpdate>,
    private val delegate: MailListEventsTrackerDelegate,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val userIdOneInboxStateMapFlow: StateFlow<Map<Long, OneInboxState>>,
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event?>,
    private val mailListRepresentationFlow: Flow<MailListRepresentation>,
) : Flow<Pair<TrackerData, TrackerData>?> {
    override suspend fun collect(
        collector: FlowCollector<Pair<TrackerData, TrackerData>?>,
    ) {
        // Upstream updates are handled one at a time, so a collector that suspends, for example
        // while waiting for a representation, delays the next update.
        transform.collect(
            MailListEventsTrackerDelegateFlowMapCollector(collector, delegate, mailListModuleAdapter, userIdOneInboxStateMapFlow, activeLifecycleAwareTrackerFlow, mailListRepresentationFlow)
        )
    }

}
