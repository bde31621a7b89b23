/*
 * Reads a per-account interstitial ad config from the remote config repository and offers three
 * suspend lookups: frequency, frequency period and the enabled flag. Each lookup builds a fresh
 * flow, maps it to one field and returns that field's first value.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.interstitial

import android.content.Context
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.InterstitialAdConfig
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class InterstitialFeatureFlagsManager(
    val appContext: Context,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
) {

    private fun getInterstitialAdConfig(accountUuid: String): Flow<InterstitialAdConfig> =
        remoteConfigsRepository.get()
            .getUserConfigFlow(accountUuid, InterstitialAdConfig::class)
            .distinctUntilChanged()

    suspend fun getInterstitialFrequency(accountUuid: String): Int {
        // first() suspends until the repository emits, then cancels the flow. It throws
        // NoSuchElementException if the flow completes empty.
        return getInterstitialAdConfig(accountUuid)
            .map { it.frequency }
            .distinctUntilChanged()
            .first()
    }

    suspend fun getInterstitialFrequencyPeriod(accountUuid: String): Int {
        return getInterstitialAdConfig(accountUuid)
            .map { it.frequencyPeriod }
            .distinctUntilChanged()
            .first()
    }

    suspend fun isInterstitialEnabled(accountUuid: String): Boolean {
        return getInterstitialAdConfig(accountUuid)
            .map { it.isEnabled }
            .distinctUntilChanged()
            .first()
    }
}
