/*
 * Resolves the "SharingExperience" remote config into a SharingExperienceConfig holding one
 * boolean flag. default() supplies false. parseAttributes builds a new config from the attribute
 * list, handing the parser the field name together with the passed-in config's current value.
 * serializeAttributes turns a config back into a single attribute under the same key.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig

@Suppress("detekt.MagicNumber", "detekt.CallOnInit")
internal class SharingExperienceConfigResolver : BaseConfigResolver<SharingExperienceConfig>(
    Constants.CONFIG_NAME,
) {
    object Constants {
        const val CONFIG_NAME = "SharingExperience"
        /**
         * Parsing and serializing both look up this one constant, so changing it changes the key
         * on both sides together.
         */
        const val FIELD_IS_2026_SHARING_ENABLED = "is2026SharingEnabled"
    }

    override suspend fun default(): SharingExperienceConfig = SharingExperienceConfig(is2026SharingEnabled = false)

    override fun parseAttributes(
        attributes: List<ConfigAttributeDto>,
        config: SharingExperienceConfig
    ): SharingExperienceConfig {
        val parser = AttributeParser<SharingExperienceConfig>(attributes)

        return SharingExperienceConfig(
            is2026SharingEnabled = parser.primitiveField(
                Constants.FIELD_IS_2026_SHARING_ENABLED,
                config.is2026SharingEnabled
            ),
        )
    }

    override fun serializeAttributes(config: SharingExperienceConfig): List<ConfigAttributeDto> =
        listOf(
            attribute(
                Constants.FIELD_IS_2026_SHARING_ENABLED,
                config.is2026SharingEnabled
            ),
        )
}
