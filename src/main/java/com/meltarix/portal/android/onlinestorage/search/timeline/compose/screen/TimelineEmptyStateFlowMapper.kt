/*
 * Turns a flow of cloud timeline feature configs into a flow of nullable empty-state variants,
 * handing each collection to a TimelineEmptyStateCollector that wraps the downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value to a [TimelineEmptyStateVariant] through [TimelineEmptyStateCollector].
 */
internal class TimelineEmptyStateFlowMapper(private val upstream: Flow<CloudTimelineFeatureConfig>) : Flow<TimelineEmptyStateVariant?> {
    override suspend fun collect(collector: FlowCollector<TimelineEmptyStateVariant?>) {
        // Upstream is collected again on every collect call, so each downstream collector drives
        // its own upstream collection.
        upstream.collect(TimelineEmptyStateCollector(collector))
    }
}
