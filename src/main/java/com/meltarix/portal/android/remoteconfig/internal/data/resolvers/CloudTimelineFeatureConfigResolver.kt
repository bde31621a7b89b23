/*
 * Maps the CloudTimeline config set to CloudTimelineFeatureConfig and back through a single
 * attribute. BaseConfigResolver calls parseAttributes only when a set with this name is stored,
 * and calls serializeAttributes on encode.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig

/**
 * Resolves and serializes the [CloudTimelineFeatureConfig] from and to the
 * list of [ConfigAttributeDto] fetched from the remote server.
 */
internal class CloudTimelineFeatureConfigResolver : BaseConfigResolver<CloudTimelineFeatureConfig>(
    name = Constants.CONFIG_NAME
) {

    private object Constants {
        /**
         * This is matched against ConfigSetDto.name in decode. If no stored set has exactly this
         * name, decode returns default().
         */
        const val CONFIG_NAME = "CloudTimeline"

        const val IS_ENABLED = "is2026TimelineEnabled"
    }

    override suspend fun default(): CloudTimelineFeatureConfig = CloudTimelineFeatureConfig()

    override fun parseAttributes(
        attributes: List<ConfigAttributeDto>,
        default: CloudTimelineFeatureConfig
    ): CloudTimelineFeatureConfig = attributes.parse {
        CloudTimelineFeatureConfig(
            is2026TimelineEnabled = primitiveField(Constants.IS_ENABLED, default.is2026TimelineEnabled)
        )
    }

    /**
     * Emits one attribute under the same key that parseAttributes reads, so decode after encode
     * finds it.
     */
    override fun serializeAttributes(config: CloudTimelineFeatureConfig): List<ConfigAttributeDto> =
        listOf(attribute(Constants.IS_ENABLED, config.is2026TimelineEnabled))
}
