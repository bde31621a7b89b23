package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig

/**
 * Unknown or unmatched config values fall back to DEFAULT; when several entries share a
 * configValue, the first one declared wins.
 */
internal fun CloudTimelineFeatureConfig.toTimelineEmptyStateVariant(): TimelineEmptyStateVariant = TimelineEmptyStateVariant
    .entries
    .firstOrNull { photoBackupActivationEmptyStateVariant == it.configValue }
    ?: TimelineEmptyStateVariant.DEFAULT
