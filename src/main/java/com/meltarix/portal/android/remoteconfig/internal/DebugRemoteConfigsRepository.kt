/*
 * Wraps the real remote-config repository and, when isDebug is set, layers stored debug overrides
 * over the configs it returns, for both one-shot reads and flows. Each read looks up the config
 * class's ConfigSetParser in the registry and lets it merge the current overrides into the
 * delegate's value. Sync and removal calls pass straight through to the delegate. User configs
 * carry the account's brand into the merge, while app configs pass a null brand.
 */
package com.meltarix.portal.android.remoteconfig.internal

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.exceptions.UndefinedConfigurationException
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser
import com.meltarix.portal.android.remoteconfig.internal.data.debug.DebugOverrideStore
import com.meltarix.portal.android.remoteconfig.internal.di.RemoteConfigScope
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass

/**
 * Decorator over [RemoteConfigsRepositoryImpl] that applies debug overrides
 * on top of backend-synced values. Only active when [isDebug] is true;
 * otherwise delegates directly.
 */
@RemoteConfigScope
internal class DebugRemoteConfigsRepository(
    private val delegate: RemoteConfigsRepositoryImpl,
    private val overrideStore: DebugOverrideStore,
    private val configParsersRegistry: Map<Class<out RemoteConfig>, ConfigSetParser<out RemoteConfig>>,
    private val accountManager: AccountManager,
    private val isDebug: Boolean,
) : RemoteConfigsRepository {

    /**
     * App configs belong to no account, so overrides are merged with a null brand.
     */
    @Throws(UndefinedConfigurationException::class)
    override suspend fun <T : AppConfig> getAppConfig(configClass: KClass<T>): T =
        delegate.getAppConfig(configClass).applyIfDebug(configClass, accountBrand = null)

    @Throws(UndefinedConfigurationException::class)
    override fun <T : AppConfig> getAppConfigFlow(configClass: KClass<T>): Flow<T> =
        delegate.getAppConfigFlow(configClass).applyFlowIfDebug(configClass, accountBrand = null)

    @Throws(UndefinedConfigurationException::class)
    override suspend fun <T : UserConfig> getUserConfig(
        accountUuid: String,
        configClass: KClass<T>,
    ): T = delegate.getUserConfig(accountUuid, configClass)
        .applyIfDebug(configClass, accountBrand = accountBrandOf(accountUuid))

    /**
     * The brand is looked up once, when the flow is built, not on each emission; this lookup
     * happens even when isDebug is false.
     */
    @Throws(UndefinedConfigurationException::class)
    override fun <T : UserConfig> getUserConfigFlow(
        accountUuid: String,
        configClass: KClass<T>,
    ): Flow<T> = delegate.getUserConfigFlow(accountUuid, configClass)
        .applyFlowIfDebug(configClass, accountBrand = accountBrandOf(accountUuid))

    override suspend fun syncUserConfigs(accountUuid: String): Boolean =
        delegate.syncUserConfigs(accountUuid)

    override suspend fun syncAppConfigs(): Boolean = delegate.syncAppConfigs()

    override suspend fun removeUserConfigs(accountUuid: String) =
        delegate.removeUserConfigs(accountUuid)

    /**
     * A failing account lookup yields UNKNOWN instead of null, so only app configs ever reach the
     * parser with a null brand.
     */
    private fun accountBrandOf(accountUuid: String): AccountBrand? =
        runCatching { accountManager.getAccount(accountUuid).brand }.getOrDefault(AccountBrand.UNKNOWN)

    private suspend fun <T : RemoteConfig> T.applyIfDebug(
        configClass: KClass<out T>,
        accountBrand: AccountBrand?,
    ): T {
        if (!isDebug) return this
        // The registry is keyed by Java class; a config class with no registered parser comes back
        // unchanged, without overrides.
        @Suppress("UNCHECKED_CAST")
        val parser = configParsersRegistry[configClass.java] as? ConfigSetParser<T> ?: return this
        // Only the overrides present at this moment are applied; later edits to the store do not
        // change the returned value.
        val overrides = overrideStore.overridesFlow.first()
        return parser.applyOverrides(this, overrides, accountBrand)
    }

    private fun <T : RemoteConfig> Flow<T>.applyFlowIfDebug(
        configClass: KClass<out T>,
        accountBrand: AccountBrand?,
    ): Flow<T> {
        if (!isDebug) return this
        @Suppress("UNCHECKED_CAST")
        val parser = configParsersRegistry[configClass.java] as? ConfigSetParser<T> ?: return this
        // combine emits a new merged config whenever either the delegate's config or the overrides
        // change, but only after each has emitted at least once.
        return combine(overrideStore.overridesFlow) { config, overrides ->
            parser.applyOverrides(config, overrides, accountBrand)
        }
    }
}
