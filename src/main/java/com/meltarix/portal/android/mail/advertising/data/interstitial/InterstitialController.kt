/*
 * Keeps interstitial frequency-capping state in a private shared-preferences file: when the last
 * ad was shown and how many have been shown. Each property access opens that file and reads or
 * writes it directly, so nothing is held in memory between calls. The count changes only through
 * reset and increment. isInterstitialMaxCountReached compares the count with a per-account limit
 * from the feature flags manager.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

import android.content.Context
import androidx.core.content.edit
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.featuretoggle.features.interstitial.InterstitialFeatureFlagsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class InterstitialController @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val adDependencyProvider: AdDependencyProvider,
    private val interstitialFeatureFlagsManager: InterstitialFeatureFlagsManager,
) {

    /**
     * Uses the same preferences file as the count, and reads 0 when no interstitial has ever been
     * recorded.
     */
    var interstitialShownTimestamp: Long
        /**
         * Returns the timestamp (in milliseconds) when the interstitial last shown.
         */
        get() = appContext.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE)
            .getLong(INTERSTITIAL_SHOWN_TIMESTAMP, 0)
        /**
         * Updates the timestamp of the last shown interstitial.
         */
        set(value) = appContext.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE).edit {
            putLong(INTERSTITIAL_SHOWN_TIMESTAMP, value)
        }

    var interstitialShownCount: Int
        get() = appContext.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE)
            .getInt(INTERSTITIAL_SHOWN_COUNT, 0)
        /**
         * The private setter means outside code can change the count only through
         * resetInterstitialShownCount and incrementInterstitialShownCount.
         */
        private set(value) = appContext.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE).edit {
            putInt(
                INTERSTITIAL_SHOWN_COUNT,
                value,
            )
        }

    /**
     * Resets the interstitial shown count to zero.
     */
    fun resetInterstitialShownCount() {
        interstitialShownCount = 0
    }

    /**
     * Increments the count of shown interstitials.
     */
    fun incrementInterstitialShownCount() {
        interstitialShownCount++
    }

    /**
     * True once the stored count reaches the limit: a count of 3 with a frequency of 3 gives true,
     * and a count of 2 gives false.
     */
    suspend fun isInterstitialMaxCountReached(accountUuid: String): Boolean {
        return interstitialShownCount >=
            interstitialFeatureFlagsManager.getInterstitialFrequency(accountUuid)
    }

    companion object {
        private const val INTERSTITIAL_PREF = "InterstitialPref"
        private const val INTERSTITIAL_SHOWN_TIMESTAMP = "interstitial.timestamp"
        private const val INTERSTITIAL_SHOWN_COUNT = "interstitial.count"
    }
}
