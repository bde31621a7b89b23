/*
 * Encodes a user config and merges it into the account's stored config sets. The parser is chosen
 * by the config's runtime class, its encoded set replaces any stored set of the same name, and the
 * merged result is written back under the same User strategy.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import com.meltarix.portal.android.remoteconfig.UpdateUserConfig
import com.meltarix.portal.android.remoteconfig.exceptions.UndefinedConfigurationException
import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigSetDto
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import com.meltarix.portal.android.remoteconfig.models.UserConfig

internal class UpdateUserConfigImpl(
    private val localDataSource: LocalDataSource,
    private val configParsersRegistry: Map<Class<out RemoteConfig>, ConfigSetParser<out RemoteConfig>>
) : UpdateUserConfig {

    @Throws(UndefinedConfigurationException::class)
    override suspend operator fun invoke(
        accountUuid: String,
        userConfig: UserConfig
    ) {
        // Lookup uses the exact runtime class, so a subclass of a registered config type finds no
        // parser and throws.
        val parser = configParsersRegistry[userConfig::class.java]
            ?: throw UndefinedConfigurationException("")
        // The registry is keyed by config class, so the parser matches the given config type
        @Suppress("UNCHECKED_CAST")
        val userConfigParser = parser as ConfigSetParser<UserConfig>
        val dto = userConfigParser.encode(userConfig)
        val currentUserConfigs = localDataSource.getConfigs(AccountStrategy.User(accountUuid))
            .withUpdatedConfigSet(dto)
        localDataSource.update(AccountStrategy.User(accountUuid), currentUserConfigs)
    }
}

internal fun StoredConfigDto.withUpdatedConfigSet(
    newConfigSetDto: ConfigSetDto
): StoredConfigDto {
    return copy(
        configSets = configSets.map {
            // Matches by name only: sets with other names are kept, and a name not already stored
            // leaves the list unchanged.
            if (it.name == newConfigSetDto.name) newConfigSetDto else it
        }
    )
}
