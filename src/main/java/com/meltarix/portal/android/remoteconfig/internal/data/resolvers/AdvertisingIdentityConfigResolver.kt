/*
 * Converts the AdvertisingIdentity configuration between its attribute list and an
 * AdvertisingIdentityConfig with one isId5Enabled flag. Parsing and serializing use the same
 * IS_ID5_ENABLED key, so a serialized config parses back to the same value.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig

internal class AdvertisingIdentityConfigResolver : BaseConfigResolver<AdvertisingIdentityConfig>(Constants.CONFIG_NAME) {

    override suspend fun default(): AdvertisingIdentityConfig = AdvertisingIdentityConfig()

    /**
     * Keeps default.isId5Enabled when the attribute is absent, has no value, or does not parse as
     * a Boolean.
     */
    override fun parseAttributes(
        attributes: List<ConfigAttributeDto>,
        default: AdvertisingIdentityConfig,
    ): AdvertisingIdentityConfig {
        val parser = AttributeParser<AdvertisingIdentityConfig>(attributes)

        val isId5Enabled = parser.primitiveField(
            fieldName = Constants.IS_ID5_ENABLED,
            defaultValue = default.isId5Enabled,
        )

        return AdvertisingIdentityConfig(
            isId5Enabled = isId5Enabled,
        )
    }

    override fun serializeAttributes(config: AdvertisingIdentityConfig): List<ConfigAttributeDto> = listOf(
        attribute(Constants.IS_ID5_ENABLED, config.isId5Enabled),
    )

    private object Constants {
        const val CONFIG_NAME = "AdvertisingIdentity"
        const val IS_ID5_ENABLED = "isId5Enabled"
    }
}
