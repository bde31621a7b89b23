/*
 * Carries the CloudTimeline remote settings: two feature flags that default to off and two variant
 * strings. Its companion is the account-brand default factory, returning an instance made only of
 * the declared defaults.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("CloudTimeline")
public data class CloudTimelineFeatureConfig(
    val is2026TimelineEnabled: Boolean = false,
    val is2026TimelineSearchEnabled: Boolean = false,
    val callToActionTimelineTextVariant: String="A",
    val photoBackupActivationEmptyStateVariant: String = DEFAULT_PHOTO_BACKUP_ACTIVATION_EMPTY_STATE_VARIANT,
) : UserConfig {
    public companion object: AccountBrandConfigFactory<CloudTimelineFeatureConfig> {
        public const val DEFAULT_PHOTO_BACKUP_ACTIVATION_EMPTY_STATE_VARIANT: String = "default"
        override fun default(): CloudTimelineFeatureConfig = CloudTimelineFeatureConfig()
    }
}
