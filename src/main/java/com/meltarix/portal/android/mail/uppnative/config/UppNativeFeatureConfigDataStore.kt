/*
 * Decides whether the UPP native feature is on for an account, and which routes it may use, by
 * joining a developer override stored in DataStore with the account's remote user config.
 * localOverride reads the stored override. isEnabled combines that override with userConfigFlow:
 * Enabled or Disabled wins, and Remote defers to the config flag. In release builds the stored
 * value is ignored, localOverride emits only Remote, and setLocalOverride writes nothing.
 */
package com.meltarix.portal.android.mail.uppnative.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.isAccountUuidValid
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider
import com.meltarix.portal.android.mail.uppnative.di.UppNativeDataStore
import com.meltarix.portal.android.mail.uppnative.di.UppNativeScope
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UppNativeUserConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Holds the override's enum name, and is written both by setLocalOverride and by the
 * MutablePreferences extension.
 */
internal val LOCAL_OVERRIDE_KEY = stringPreferencesKey("uppnative.local.override")

@UppNativeScope
class UppNativeFeatureConfigDataStore(
    @UppNativeDataStore private val dataStore: DataStore<Preferences>,
    private val buildInfoProvider: BuildInfoProvider,
    private val remoteConfigsRepository: RemoteConfigsRepository
) : UppNativeFeatureConfig {

    // The getter builds a new flow on each access. A missing key maps to Remote, and
    // distinctUntilChanged drops emissions where other preferences changed but the override did
    // not.
    override val localOverride: Flow<LocalOverride> get() =
        if (buildInfoProvider.isRelease()) {
            flowOf(LocalOverride.Remote)
        } else {
            dataStore.data
                .map { prefs ->
                    prefs[LOCAL_OVERRIDE_KEY]
                        ?.let { LocalOverride.valueOf(it) }
                        ?: LocalOverride.Remote
                }
                .distinctUntilChanged()
        }

    // Uses the default config when the uuid fails isAccountUuidValid, so the repository is only
    // queried after that check passes. The !! assumes a passing check means accountId is non-null.
    private fun userConfigFlow(accountId: AccountId?): Flow<UppNativeUserConfig> =
        if (isAccountUuidValid(accountId?.uuid)) {
            remoteConfigsRepository.getUserConfigFlow(
                accountId!!.uuid,
                UppNativeUserConfig::class
            )
        } else {
            flowOf(UppNativeUserConfig.default())
        }

    // Emits only after both flows have emitted once. For example, Remote with isUppNativeEnabled
    // true gives true, while Disabled gives false whatever the config says.
    override fun isEnabled(accountId: AccountId?): Flow<Boolean> =
        combine(localOverride, userConfigFlow(accountId)) { override, config ->
            when (override) {
                LocalOverride.Enabled -> true
                LocalOverride.Disabled -> false
                LocalOverride.Remote -> config.isUppNativeEnabled
            }
        }.distinctUntilChanged()

    // Stores the enum name so localOverride can read it back with valueOf.
    override suspend fun setLocalOverride(override: LocalOverride) {
        if (buildInfoProvider.isRelease()) return
        dataStore.edit { prefs ->
            prefs[LOCAL_OVERRIDE_KEY] = override.name
        }
    }

    // Turning the list into a set collapses duplicates and ignores order, so a reordered list
    // emits nothing new.
    override fun allowList(accountId: AccountId?): Flow<Set<String>> =
        userConfigFlow(accountId)
            .map { it.anaRoutesAllowList.toSet() }
            .distinctUntilChanged()
}
