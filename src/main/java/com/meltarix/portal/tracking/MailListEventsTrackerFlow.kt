/*
 * Cold Flow of TrackerData that wraps a flow of list/update pairs. Collecting it collects the
 * source and routes each pair through MailListEventsTrackerCollector to the caller's collector.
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

internal class MailListEventsTrackerFlow(
    private val unsafeTransform: Flow<Pair<MailListRepresentation, MailListAdapterUpdate>>,
    private val delegate: MailListEventsTrackerDelegate,
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event?>,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val userIdOneInboxStateMapFlow: StateFlow<Map<Long, OneInboxState>>
) :
    Flow<TrackerData> {

    /**
     * Each call builds a fresh collector around the given one and collects the source again, so
     * every subscriber triggers its own collection while sharing the same StateFlows and delegate.
     */
    override suspend fun collect(collector: FlowCollector<TrackerData>) {
        unsafeTransform.collect(
            MailListEventsTrackerCollector(
                collector,
                delegate,
                activeLifecycleAwareTrackerFlow,
                mailListModuleAdapter,
                userIdOneInboxStateMapFlow
            )
        )
    }
}
