/*
 * Collects cloud timeline feature configs and forwards, for each one in arrival order, the
 * empty-state variant that TimelineEmptyStateVariant.from derives to the wrapped collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig
import kotlinx.coroutines.flow.FlowCollector

internal class TimelineEmptyStateCollector(
    private val collector: FlowCollector<TimelineEmptyStateVariant>,
) : FlowCollector<CloudTimelineFeatureConfig> {
    override suspend fun emit(value: CloudTimelineFeatureConfig) {
        collector.emit(value = TimelineEmptyStateVariant.from(value))
    }
}
