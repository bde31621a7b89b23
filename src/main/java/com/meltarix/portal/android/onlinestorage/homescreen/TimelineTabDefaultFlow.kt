package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps cloud feature configs to a timeline-tab default boolean flow. */
internal fun Flow<CloudFeatureConfig>.timelineTabDefaultFlow(): Flow<Boolean> =
    map(::timelineTabDefaultOf)
