package com.meltarix.portal.android.remoteconfig

import com.meltarix.portal.android.remoteconfig.exceptions.UndefinedConfigurationException
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Facade for exchanging remote configs.
 */
interface RemoteConfigsRepository {
    /**
     * Returns a flow the config has changed  for the given account uuid. If the remote config is not yet there, it
     * will fail with a runtime exception.
     */
    @Throws(UndefinedConfigurationException::class)
    fun <T : UserConfig> getUserConfigFlow(accountUuid: String, configClass: KClass<T>): Flow<T>

    /**
     * Returns a flow the config has changed for the given config
     */
    @Throws(UndefinedConfigurationException::class)
    fun <T : AppConfig> getAppConfigFlow(configClass: KClass<T>): Flow<T>

    /**
     * Returns the config for app for specified accountUuid. If the remote config is not yet there, it
     * will fail with a runtime exception.
     */
    @Throws(UndefinedConfigurationException::class)
    suspend fun <T : UserConfig> getUserConfig(accountUuid: String, configClass: KClass<T>): T

    /**
     * Returns the config for app.  If the remote config is not yet there, it
     * will fail with a runtime exception.
     */
    @Throws(UndefinedConfigurationException::class)
    suspend fun <T : AppConfig> getAppConfig(configClass: KClass<T>): T
    /**
     * Drops every stored user config for the account, so the user-config getters fail for it until
     * it is synced again.
     */
    suspend fun removeUserConfigs(accountUuid: String)
    /**
     * Returns whether the sync for that account succeeded; callers can retry or fall back on
     * false.
     */
    suspend fun syncUserConfigs(accountUuid: String): Boolean
    /**
     * Returns whether the app-wide sync succeeded; app-config getters throw
     * UndefinedConfigurationException until one has succeeded.
     */
    suspend fun syncAppConfigs(): Boolean
}
