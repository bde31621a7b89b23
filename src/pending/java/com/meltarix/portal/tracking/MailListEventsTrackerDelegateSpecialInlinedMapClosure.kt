/*
 * A cold Flow that does nothing until collected. Each call to collect starts a fresh collection of
 * upstream and wraps the caller's collector in a new
 * MailListEventsTrackerDelegateSpecialInlinedMap1Collector. The result is one nullable tracker
 * pair per upstream update, in order. The delegate, adapters and flows given here are shared by
 * every collection.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MailListEventsTrackerDelegateSpecialInlinedMapClosure(
    private val upstream: Flow<MailListAdapterUpdate>,
    private val delegate: MailListEventsTrackerDelegate,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event>,
    private val mailListRepresentationFlow: Flow<MailListRepresentation>
) : Flow<Pair<TrackerData, TrackerData>?> {

    /**
     * This suspends until upstream completes. Because each update waits for its conversion,
     * including the 100 ms representation timeout, upstream is held back while an item is in
     * progress.
     */
    override suspend fun collect(collector: FlowCollector<Pair<TrackerData, TrackerData>?>) {
        upstream.collect(
            MailListEventsTrackerDelegateSpecialInlinedMap1Collector(
                collector,
                delegate,
                mailListModuleAdapter,
                featureManagerModuleAdapter,
                activeLifecycleAwareTrackerFlow,
                mailListRepresentationFlow
            )
        )
    }
}
