/*
 * Decides whether an account may get an in-app purchase upsell, based on its per-user remote
 * config. The suspending check resolves the account and rejects it on account and brand checks. It
 * then stores the config result in a map keyed by account uuid. The blocking variant returns that
 * stored value when one exists, and otherwise waits on the suspending check with a timeout.
 * Running the suspending check first lets later blocking calls skip the wait.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.AppBrand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UpsellConfig
import dagger.Lazy
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class UpsellFeatureImpl(
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val preferences: Preferences,
    private val appBrand: AppBrand
) : UpsellFeature {

    /**
     * Only results read from the remote config are stored here. Early false returns leave no
     * entry, so a later blocking call fetches again.
     */
    private val cache = ConcurrentHashMap<String, Boolean>()

    override suspend fun isUpsellPossible(accountValue: AccountValue): Boolean {
        val account = accountValue.resolve(preferences) ?: return false
        if (account.obfuscatedUserIdForIAP == null) return false
        // Upsell only for accounts whose brand matches the app brand.
        if (!BrandHelper.isAppBrandMatchingBrand(account.brand, appBrand.appBrandValueInt)) {
            return false
        }
        return isIapUpsellEnabled(account)
            .also { cache[account.uuid] = it }
    }

    override fun isUpsellPossibleBlocking(accountValue: AccountValue): Boolean {
        val account = accountValue.resolve(preferences) ?: return false
        return cache[account.uuid] ?: run {
            Timber.w("isUpsellPossibleBlocking called with no cached value for account, blocking calling thread to fetch remote config")
            // Blocks the calling thread for up to three seconds. A timeout yields null, which
            // becomes false and is not cached.
            runBlocking {
                withTimeoutOrNull(BLOCKING_FALLBACK_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) { isUpsellPossible(accountValue) }
            } ?: false
        }
    }

    private suspend fun isIapUpsellEnabled(account: Account) =
        remoteConfigsRepository.get().getUserConfig(account.uuid, UpsellConfig::class).isIapUpsellEnabled

    private companion object {
        @Deprecated("Only intended as a safety net. This blocking method should generally be avoided.")
        const val BLOCKING_FALLBACK_TIMEOUT_MS = 3000L
    }
}
