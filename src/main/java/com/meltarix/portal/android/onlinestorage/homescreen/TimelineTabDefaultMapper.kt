package com.meltarix.portal.android.onlinestorage.homescreen

import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig

/** Maps one cloud feature config to the timeline-tab default flag. */
internal fun timelineTabDefaultOf(config: CloudFeatureConfig): Boolean = config.isTimelineTabDefault
