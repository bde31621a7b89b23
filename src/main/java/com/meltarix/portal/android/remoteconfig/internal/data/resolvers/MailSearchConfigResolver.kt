/*
 * Converts the remote config named "MailSearch" between its attribute list and a MailSearchConfig
 * that holds one isSmartSearchEnabled flag. parseAttributes builds a fresh config and passes the
 * default's flag to AttributeParser as the fallback. serializeAttributes emits the flag under the
 * same key, so output in that shape can be parsed back.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.MailSearchConfig

internal class MailSearchConfigResolver : BaseConfigResolver<MailSearchConfig>(
    name = Constants.CONFIG_NAME,
) {

    override suspend fun default() = MailSearchConfig()

    override fun parseAttributes(
        attributes: List<ConfigAttributeDto>,
        default: MailSearchConfig
    ): MailSearchConfig {
        val extractor = AttributeParser<MailSearchConfig>(attributes)
        // Any field MailSearchConfig gains takes its constructor default here unless it is also
        // read from the extractor.
        return MailSearchConfig(
            isSmartSearchEnabled = extractor.primitiveField(
                Constants.IS_SMART_SEARCH_ENABLED,
                default.isSmartSearchEnabled,
            ),
        )
    }

    override fun serializeAttributes(config: MailSearchConfig): List<ConfigAttributeDto> {
        return listOf(
            attribute(Constants.IS_SMART_SEARCH_ENABLED, config.isSmartSearchEnabled),
        )
    }

    private object Constants {
        const val CONFIG_NAME = "MailSearch"

        /**
         * Shared by parse and serialize.
         */
        const val IS_SMART_SEARCH_ENABLED = "isSmartSearchEnabled"
    }
}
