/*
 * Decides whether personalized entry points are on by choosing an account UUID from preferences
 * and following that account's remote upsell config flow.
 */
package com.meltarix.portal.personalizedentrypoints.config

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UpsellConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PersonalizedEntryPointsToggleImpl(
    private val remoteConfigsRepository: dagger.Lazy<RemoteConfigsRepository>,
    private val preferences: Preferences,
) : PersonalizedEntryPointsToggle {

    private fun getAccountUuid(): String? {
        // The "missingAccountUuid" value counts as no entry, so the default account's UUID is used
        // instead.
        val lastEnteredUuid = preferences.lastEnteredAccountUuid.takeIf { it != "missingAccountUuid" }
        return lastEnteredUuid ?: preferences.defaultAccount?.uuid
    }

    override fun isEnabled(): Flow<Boolean> {
        // The UUID is read once per call; with none found, the flow emits a single false.
        return getAccountUuid()?.let {
            remoteConfigsRepository.get()
                .getUserConfigFlow(it, UpsellConfig::class)
                .map { it.isPersonalizedEntryPointsEnabled }
                .distinctUntilChanged()
        } ?: flowOf(false)
    }
}
