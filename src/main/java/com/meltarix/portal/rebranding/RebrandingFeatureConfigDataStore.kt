/*
 * Decides whether rebranding is on for this app. isEnabled checks the brand detected from the
 * package name. For the listed brands it combines a stored local override with the remote
 * rebranding config; for any other brand it emits false. The override lives in a preferences
 * DataStore, and only non-release builds read or write it. Release builds always report Remote, so
 * there the remote config alone decides.
 */
package com.meltarix.portal.rebranding

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import com.meltarix.portal.injection.modules.RebrandingDataStore
import com.meltarix.portal.rebranding.RebrandingFeatureConfig.LocalOverride
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class RebrandingFeatureConfigDataStore(
    private val appContext: Context,
    @RebrandingDataStore
    private val dataStore: DataStore<Preferences>,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val buildInfoProvider: BuildInfoProvider,
) : RebrandingFeatureConfig {

    override fun isEnabled(): Flow<Boolean>
        {
            // The brand is detected once per isEnabled call, so the flow picked here stays fixed
            // for all of its emissions.
            val brand = BrandHelper.detectBrand(appContext.packageName)
            // only these brand ids take part in the rebranding
            return when (brand) {
                in setOf(0, 5, 6) -> combinedFeatureFlagFlow()
                else -> flowOf(false)
            }
        }
    override val localOverride: Flow<LocalOverride>
        get() = if (buildInfoProvider.isRelease()) {
            flowOf(LocalOverride.Remote)
        } else {
            dataStore.data.map {
                // A missing key means Remote; a stored name that matches no constant makes valueOf
                // throw inside the flow.
                it[LOCAL_OVERRIDE_KEY]?.let { localOverrideStr -> LocalOverride.valueOf(localOverrideStr) }
                    ?: LocalOverride.Remote
            }.distinctUntilChanged()
        }

    override suspend fun setLocalOverride(localOverride: LocalOverride) {
        // Release builds ignore writes, which matches the getter never reading storage in those
        // builds.
        if (buildInfoProvider.isRelease()) return

        dataStore.edit {
            it[LOCAL_OVERRIDE_KEY] = localOverride.name
        }
    }

    private fun combinedFeatureFlagFlow(): Flow<Boolean> {
        // Emits again whenever either source changes; Enabled and Disabled ignore the remote
        // value, so Disabled with remote true yields false.
        return combine(localOverride, remoteRebrandingConfigFlow) { local, remote ->
            when (local) {
                LocalOverride.Enabled -> true
                LocalOverride.Disabled -> false
                LocalOverride.Remote -> remote.isRebrandingEnabled
            }
        }.distinctUntilChanged()
    }

    private val remoteRebrandingConfigFlow
        get() = remoteConfigsRepository.getAppConfigFlow(RebrandingConfig::class)
}
