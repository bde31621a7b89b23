/*
 * Exposes a debug view of remote configs: each registered parser becomes a descriptor, and each
 * descriptor's locally synced raw values are combined with override entries into resolved values.
 * App configs read synced data stored under the guest strategy, and other configs read the given
 * account's data. Override writes go straight to the override store, whose flow feeds back into
 * every resolved flow.
 */
package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser
import com.meltarix.portal.android.remoteconfig.internal.data.asUserStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.debug.DebugOverrideStore
import com.meltarix.portal.android.remoteconfig.internal.data.local.LocalDataSource
import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.di.RemoteConfigScope
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@RemoteConfigScope
internal class DebugOverrideApiImpl(
    private val configParsersRegistry: Map<Class<out RemoteConfig>, @JvmSuppressWildcards ConfigSetParser<out RemoteConfig>>,
    private val overrideStore: DebugOverrideStore,
    private val localDataSource: LocalDataSource,
    internal val isDebug: Boolean,
) : RemoteConfigDebugOverrideApi {

    internal val resolutionPolicy = ConfigResolutionPolicy()

    /**
     * Waits until every per-descriptor flow has emitted, then merges their maps in descriptor
     * order, so on a key clash the later configSetName wins.
     */
    override fun getResolvedValuesFlow(accountUuid: String?): Flow<Map<String, ResolvedConfigValue>> {
        val descriptors = getAvailableConfigs(accountBrand = null)
        // With no registered parsers, emits one empty map instead of combining an empty list of
        // flows.
        if (descriptors.isEmpty()) return flowOf(emptyMap())
        val flows = descriptors.map { resolvedFlowFor(it, accountUuid) }
        return combine(flows) { arrays -> arrays.fold(emptyMap()) { acc, map -> acc + map } }
    }

    override fun getAvailableConfigs(accountBrand: AccountBrand?): List<RemoteConfigDescriptor> {
        // One descriptor per parser; sorting by configSetName gives a stable order, which the
        // merges here rely on for key precedence.
        return configParsersRegistry.values.map { parser ->
            RemoteConfigDescriptor(
                configSetName = parser.configSetName,
                configClass = parser.configClass,
                fields = parser.describe(accountBrand),
            )
        }.sortedBy { it.configSetName }
    }

    override fun getOverridesFlow(): Flow<Map<String, String>> = overrideStore.overridesFlow

    override suspend fun setOverride(key: String, value: String?) {
        overrideStore.setOverride(key, value)
    }

    override suspend fun clearOverride(key: String) {
        overrideStore.clearOverride(key)
    }

    override suspend fun clearAll() {
        overrideStore.clearAll()
    }

    private fun resolvedFlowFor(
        descriptor: RemoteConfigDescriptor,
        accountUuid: String?,
    ): Flow<Map<String, ResolvedConfigValue>> {
        // App configs are synced for the guest strategy; user configs need an account
        val isApp = AppConfig::class.java.isAssignableFrom(descriptor.configClass.java)
        val syncedFlow: Flow<Map<String, String>> = when {
            isApp -> syncedAppValuesFlow()
            // Without an account, user configs are resolved against an empty synced map.
            accountUuid == null -> flowOf(emptyMap())
            else -> syncedUserValuesFlow(accountUuid)
        }
        // Re-resolves this descriptor whenever its synced values or the overrides change; the
        // resolver also receives this instance.
        return combine(
            syncedFlow,
            overrideStore.overridesFlow,
            ResolvedValuesResolver(descriptor, this),
        )
    }

    private fun syncedAppValuesFlow(): Flow<Map<String, String>> {
        val accountStrategy = AccountStrategy.Guest
        // Filtering to app descriptors keeps user configs from reading values out of the guest
        // snapshot.
        return localDataSource.getConfigsFlow(accountStrategy).map { stored ->
            mergeSyncedRawValues(stored) { AppConfig::class.java.isAssignableFrom(it.configClass.java) }
        }
    }

    private fun syncedUserValuesFlow(accountUuid: String): Flow<Map<String, String>> {
        val accountStrategy = accountUuid.asUserStrategy()
        // The opposite filter: only non-app descriptors read from this account's snapshot.
        return localDataSource.getConfigsFlow(accountStrategy).map { stored ->
            mergeSyncedRawValues(stored) { !AppConfig::class.java.isAssignableFrom(it.configClass.java) }
        }
    }

    /**
     * Flattens a stored snapshot into one key-to-raw-string map over the descriptors the filter
     * accepts. A null snapshot yields an empty map, and if descriptors A then B both give key k,
     * B's value is kept.
     */
    internal fun mergeSyncedRawValues(
        stored: StoredConfigDto?,
        filter: (RemoteConfigDescriptor) -> Boolean,
    ): Map<String, String> = getAvailableConfigs(accountBrand = null)
        .filter(filter)
        .fold(emptyMap()) { acc, descriptor -> acc + (stored?.let(descriptor::syncedRawValues) ?: emptyMap()) }
}
