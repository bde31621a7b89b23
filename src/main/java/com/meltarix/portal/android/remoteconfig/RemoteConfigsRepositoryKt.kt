@file:JvmName("RemoteConfigsRepositoryKt")

package com.meltarix.portal.android.remoteconfig

import com.meltarix.portal.android.remoteconfig.exceptions.UndefinedConfigurationException
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import kotlinx.coroutines.flow.Flow

/**
 * Returns a flow the config has changed  for the given account uuid. If the remote config is not yet there, it
 * will fail with a runtime exception.
 */
@Throws(UndefinedConfigurationException::class)
inline fun <reified T : UserConfig> RemoteConfigsRepository.getUserConfigFlow(accountUuid: String): Flow<T> =
    getUserConfigFlow(accountUuid, T::class)

/**
 * Returns a flow the config has changed for the given config
 */
@Throws(UndefinedConfigurationException::class)
inline fun <reified T : AppConfig> RemoteConfigsRepository.getAppConfigFlow(): Flow<T> =
    getAppConfigFlow(T::class)

/**
 * Returns the config for app for specified accountUuid. If the remote config is not yet there, it
 * will fail with a runtime exception.
 */
@Throws(UndefinedConfigurationException::class)
suspend inline fun <reified T : UserConfig> RemoteConfigsRepository.getUserConfig(accountUuid: String): T =
    getUserConfig(accountUuid, T::class)

/**
 * Returns the config for app.  If the remote config is not yet there, it
 * will fail with a runtime exception.
 */
@Throws(UndefinedConfigurationException::class)
suspend inline fun <reified T : AppConfig> RemoteConfigsRepository.getAppConfig(): T =
    getAppConfig(T::class)
