/*
 * Maps the contract config set to ContractConfig and back through one attribute, adFree.
 * BaseConfigResolver's decode picks the set by CONFIG_NAME and falls back to ContractConfig() when
 * that set is absent.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.models.ContractConfig

/**
 * Resolves and serializes the [ContractConfig] from and to the
 * list of [ConfigAttributeDto] fetched from the remote server.
 */
internal class ContractConfigResolver : BaseConfigResolver<ContractConfig>(
    name = Constants.CONFIG_NAME
) {

    /**
     * Unlike the CloudTimeline resolver's constants, this object is not private, so code outside
     * the class can reference these keys.
     */
    object Constants {
        const val CONFIG_NAME = "contract"
        const val AD_FREE = "adFree"
    }

    override suspend fun default(): ContractConfig = ContractConfig()

    override fun parseAttributes(
        attributes: List<ConfigAttributeDto>,
        default: ContractConfig
    ): ContractConfig = attributes.parse {
        ContractConfig(
            adFree = primitiveField(ContractConfigResolver.Constants.AD_FREE, default.adFree)
        )
    }

    /**
     * Writes adFree under the same key that parseAttributes reads, so decode after encode finds
     * it.
     */
    override fun serializeAttributes(config: ContractConfig): List<ConfigAttributeDto> =
        listOf(
            attribute(ContractConfigResolver.Constants.AD_FREE, config.adFree)
        )

}
