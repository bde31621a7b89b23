/*
 * Maps the remote config named Sample to a SampleConfig and back. The Feature-A-Enabled attribute
 * feeds booleanField through FeatureAEnabledParser, and key-b feeds stringField through
 * KeyBParser. Serializing writes the two fields under the same keys.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.SampleConfig

/**
 * see SampleConfig for a sample feature config model
 */
internal class SampleConfigResolver : BaseConfigResolver<SampleConfig>(Constants.CONFIG_NAME) {

    /**
     * Defaults come from SampleConfig's constructor, and parseAttributes falls back to this value.
     */
    override suspend fun default() = SampleConfig()

    override fun parseAttributes(attributes: List<ConfigAttributeDto>, default: SampleConfig): SampleConfig {
        val attributeParser = AttributeParser<SampleConfig>(attributes)
        // a missing attribute, a missing value or an unparsable value keeps the default
        return SampleConfig(
            booleanField = attributeParser.attributeMap[Constants.FEATURE_A_ENABLED]?.value
                ?.let(FeatureAEnabledParser) ?: default.booleanField,
            stringField = attributeParser.attributeMap[Constants.KEY_B]?.value
                ?.let(KeyBParser) ?: default.stringField,
        )
    }

    /**
     * Writes key-b before Feature-A-Enabled, the reverse of the parse order; each field is linked
     * to its attribute by key, not by position.
     */
    override fun serializeAttributes(config: SampleConfig): List<ConfigAttributeDto> = listOf(
        attribute(
            Constants.KEY_B,
            config.stringField
        ),
        attribute(
            Constants.FEATURE_A_ENABLED,
            config.booleanField
        ),
    )



    private object Constants {
        const val CONFIG_NAME = "Sample"
        // The hyphenated strings must match the attribute names exactly, because parseAttributes
        // uses them as map keys.
        const val FEATURE_A_ENABLED = "Feature-A-Enabled"
        const val KEY_B = "key-b"
    }

}
