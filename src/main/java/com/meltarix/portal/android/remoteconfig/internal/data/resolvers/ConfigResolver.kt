package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigSetDto
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig

/**
 * Interface that declares the contract of a Config resolver in charge of handling a specific
 * [RemoteConfig] retrieved by the Remote Config Server.
 */
internal interface ConfigResolver<T: RemoteConfig> {

    /**
     * The name field that identifies the config set with the
     * one declared in the Remote Config Server.
     */
    val name: String

    /**
     * Function that encodes a specific [RemoteConfig] into a [ConfigSetDto]
     * that will be stored within the local database, and can be consumed
     * by the [decode] method.
     *
     * @param config Configuration object to be encoded.
     * @return [ConfigSetDto] to be stored in the local database.
     */
    suspend fun encode(config: T): ConfigSetDto

    /**
     * Function that decodes a [StoredConfigDto] to the RemoteConfig object it represents.
     * This is achieved by extracting this specific [ConfigSetDto] from the
     * [StoredConfigDto.configSets] list, identifying it by its name.
     *
     * In case it is not found, then the [default] method will be invoked in order to generate
     * a default config to retrieve.
     *
     * This method should be the only public contract to the rest of
     * the network information declared within [ConfigSetDto] and should return
     * the instance object of a specific [RemoteConfig] instance, correctly resolved.
     *
     * @param storedConfigDto The [StoredConfigDto] object containing all [ConfigSetDto] remote configuration.
     *
     * @return The RemoteConfig decoded / or the default one, in case it was not
     * retrieved/declared in the [storedConfigDto].
     */
    suspend fun decode(storedConfigDto: StoredConfigDto): T

    /**
     * Function that generates a default config in case it is not found in the list declare in the
     * [StoredConfigDto] given when invoking [decode].
     *
     * @return The default config.
     */
    suspend fun default(): T
}
