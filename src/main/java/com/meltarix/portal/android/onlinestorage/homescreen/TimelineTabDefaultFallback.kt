package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig
import kotlinx.coroutines.flow.FlowCollector

/** Emits the default timeline-tab value used as fallback when the config flow fails. */
internal suspend fun FlowCollector<Boolean>.emitTimelineTabDefault() =
    emit(CloudFeatureConfig.default().isTimelineTabDefault)
