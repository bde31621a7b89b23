/*
 * A cold Flow that, on each collect, collects upstream through a new
 * MailListEventsTrackerDelegateSpecialInlinedMap2Collector wrapping the caller's collector. Each
 * incoming representation/update pair thus becomes exactly one TrackerData, in order. The
 * constructor values are shared across all collections.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event

class MailListEventsTrackerDelegateSpecialInlinedMapClosure2(
    private val upstream: Flow<Pair<MailListRepresentation, MailListAdapterUpdate>>,
    private val delegate: MailListEventsTrackerDelegate,
    private val activeLifecycleAwareTrackerFlow: StateFlow<Tracking2Event>,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val featureManagerModuleAdapter: FeatureManagerModuleAdapter
) : Flow<TrackerData> {

    override suspend fun collect(collector: FlowCollector<TrackerData>) {
        // The arguments are positional, and their order follows the Map2 collector's constructor,
        // which differs from the Map1 collector's. Reordering them would swap the two adapter
        // parameters of the same position.
        upstream.collect(
            MailListEventsTrackerDelegateSpecialInlinedMap2Collector(
                collector,
                delegate,
                activeLifecycleAwareTrackerFlow,
                mailListModuleAdapter,
                featureManagerModuleAdapter
            )
        )
    }
}
