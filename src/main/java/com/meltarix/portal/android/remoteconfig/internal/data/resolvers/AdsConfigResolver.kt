/*
 * Maps the ads configuration between its attribute list and an AdsConfig with one flag, showAds,
 * read through AttributeParser and written back under the same attribute name.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.AdsConfig

internal class AdsConfigResolver : BaseConfigResolver<AdsConfig>(Constants.CONFIG_NAME) {

    override suspend fun default(): AdsConfig = AdsConfig()

    /**
     * If the showAds attribute is missing or does not parse as a Boolean, the value from default
     * is kept.
     */
    override fun parseAttributes(attributes: List<ConfigAttributeDto>, default: AdsConfig): AdsConfig {
        val parser = AttributeParser<AdsConfig>(attributes)

        val showAds =
            parser.primitiveField(Constants.SHOW_ADS, default.showAds)

        return AdsConfig(showAds = showAds)
    }

    override fun serializeAttributes(config: AdsConfig): List<ConfigAttributeDto> = listOf(
        attribute(Constants.SHOW_ADS, config.showAds),
    )

    object Constants {
        const val CONFIG_NAME = "adsConfig"
        const val SHOW_ADS = "showAds"
    }
}
