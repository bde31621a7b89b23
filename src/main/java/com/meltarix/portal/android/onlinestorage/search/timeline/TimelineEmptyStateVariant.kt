package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig

/**
 * Image and texts of the empty timeline that invites to set up photo backup; configValue names the
 * variant in analytics.
 */
enum class TimelineEmptyStateVariant(
    val configValue: String,
    val imageRes: Int,
    val titleRes: Int,
    val bodyRes: Int,
    val ctaTextRes: Int
) {
    DEFAULT(
        "default",
        R.drawable.cloud_empty_timeline,
        R.string.cloud_empty_photobackup_cta_title,
        R.string.cloud_empty_photobackup_cta_body,
        R.string.cloud_empty_photobackup_cta_button
    );

    companion object {
        /** The timeline config names no other variant. */
        fun from(config: CloudTimelineFeatureConfig): TimelineEmptyStateVariant = DEFAULT
    }
}
