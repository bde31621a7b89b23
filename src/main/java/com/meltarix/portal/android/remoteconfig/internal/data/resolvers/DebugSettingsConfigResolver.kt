/*
 * Converts the remote config named "DebugSettings" between its attribute list and a
 * DebugSettingsConfig that holds one isEnabled flag. parseAttributes reads that flag through
 * AttributeParser and hands it the given default's value as the fallback. serializeAttributes
 * writes the flag back under the same key.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.DebugSettingsConfig

internal class DebugSettingsConfigResolver : BaseConfigResolver<DebugSettingsConfig>(
    name = Constants.CONFIG_NAME,
) {

    override suspend fun default() = DebugSettingsConfig()

    override fun parseAttributes(
        attributes: List<ConfigAttributeDto>,
        default: DebugSettingsConfig
    ): DebugSettingsConfig {
        val extractor = AttributeParser<DebugSettingsConfig>(attributes)
        return DebugSettingsConfig(
            isEnabled = extractor.primitiveField(Constants.IS_ENABLED, default.isEnabled),
        )
    }

    override fun serializeAttributes(config: DebugSettingsConfig): List<ConfigAttributeDto> {
        return listOf(
            attribute(Constants.IS_ENABLED, config.isEnabled),
        )
    }

    private object Constants {
        const val CONFIG_NAME = "DebugSettings"
        /**
         * Parsing and serializing both use this key, so changing it changes what is read and what
         * is written.
         */
        const val IS_ENABLED = "isEnabled"
    }
}
