package com.meltarix.portal.android.mail.advertising.domain.usecase.id5

import android.content.Context
import android.webkit.WebSettings
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5ApiService
import com.meltarix.portal.android.mail.advertising.data.preferences.ID5Cache
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider
import com.meltarix.portal.android.mail.advertising.domain.activeAccountsHaveId5EnabledFlow
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Data
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5RequestParams
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Use case for the ID5 feature: fetch and cache an ID5 identifier for personalized ads.
 *
 * Features:
 * - Respects feature flag availability for accounts
 * - Fetches ID5 data from the ID5 API
 * - Caches ID5 data for 8 hours
 * - Automatically deletes cache every 30 days as privacy protection
 * - Clears cached data when consent is removed (GDPR user privacy)
 *
 */
class ID5UseCase internal constructor(
    private val accountManager: AccountManager,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val id5Cache: ID5Cache,
    private val id5ApiService: ID5ApiService,
    private val adDependencyProvider: AdDependencyProvider,
    private val context: Context,
) : ID5Provider {

    /**
     * SupervisorJob keeps a failed run from cancelling the scope, so later manageID5 calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private var manageJob: Job? = null

    /**
     * Main orchestration method for ID5 lifecycle management.
     * Coordinates: feature flag check → consent check → cache lifecycle based on 8-hour rule.
     *
     * Guarded against concurrent calls: if a previous run is still active,
     * the new call is skipped.
     */
    fun manageID5() {
        // Reads the field once so the active check and the skip decision use the same job; this
        // guard is not synchronized across threads.
        val currentJob = manageJob
        if (currentJob?.isActive == true) {
            Timber.d("ID5: manageID5 already in progress, skipping")
            return
        }
        // Order matters: the stale purge runs first, then the feature flag, then consent, and
        // fetching happens only if all of them pass.
        manageJob = scope.launch {
            // Always delete stale caches regardless of feature flag or consent status
            deleteStaleCacheIfNeeded()

            // Check feature flag first - return early if disabled
            val ifFeatureFlagEnabled =
                activeAccountsHaveId5EnabledFlow(accountManager, remoteConfigsRepository)
                    .first()
            // When the flag is off, the cache is cleared so no ID5 identifier remains once the
            // feature is disabled.
            if (!ifFeatureFlagEnabled) {
                Timber.d("ID5 feature flag is disabled, clearing cache")
                handleFeatureFlagDisabled()
                return@launch
            }

            // Clear cached data if no account has given full consent
            val hasConsent = adDependencyProvider.hasAnyAccountWithFullConsent()
            // Without consent from at least one account, the cached identifier is dropped and no
            // request is made.
            if (!hasConsent) {
                Timber.d("ID5: No account with full consent, clearing cache")
                handleConsentRemoval()
                return@launch
            }

            handleCacheLifecycle()
        }
    }

    /**
     * Returns the cached ID5 data, if present.
     */
    override val cachedId5: ID5Data?
        get() = id5Cache.getCachedId5()

    /**
     * Handles the case where no active accounts have ID5 feature enabled.
     * Clears any previously cached ID5 data to respect user privacy preferences.
     */
    private fun handleFeatureFlagDisabled() {
        // Clearing only when data exists avoids an unneeded write when the cache is already empty.
        val cachedData = id5Cache.getCachedId5()
        if (cachedData != null) {
            id5Cache.clear()
        }
    }

    /**
     * Handles the case when user has removed consent.
     * Clears any cached ID5 data for GDPR compliance.
     */
    private fun handleConsentRemoval() {
        val cachedData = id5Cache.getCachedId5()
        if (cachedData != null) {
            Timber.d("ID5: Consent removal - clearing cached ID5 data")
            id5Cache.clear()
        }
    }

    /**
     * Deletes cached ID5 data if it exceeds the cache expiration period.
     * This runs before any other cache operations to ensure privacy protection.
     * Cache is deleted regardless of feature flag state or consent status.
     */
    private fun deleteStaleCacheIfNeeded() {
        // This purge runs before the flag and consent checks, so it also applies while the feature
        // is disabled.
        if (id5Cache.isStale()) {
            Timber.d("ID5: Cache is stale (>30 days), deleting")
            id5Cache.clear()
        }
    }

    /**
     * Handles cache lifecycle management based on the 8-hour refresh rule.
     */
    private suspend fun handleCacheLifecycle() {
        // needsRefresh covers both an empty cache and one older than the refresh window, so one
        // branch handles the first fetch as well as refetches.
        when {
            // No cached data OR cache is older than 8 hours - fetch new ID5
            id5Cache.needsRefresh() -> {
                Timber.d("ID5: Cache needs refresh (>8 hours)")
                // Generation start - fetch new ID5
                fetchAndStoreId5()
            }
            else -> {
                // Cache is fresh (fetched within last 8 hours) - no action needed
                Timber.d("ID5: Cache is fresh, no action needed")
            }
        }
    }

    /**
     * Fetches ID5 data from the API and stores it in the cache.
     */
    private suspend fun fetchAndStoreId5() {
        Timber.d("ID5: Generation start - fetching new ID5")

        // Parameters are built before the fetch because they include the cached signature, which
        // the API may use to continue the existing ID.
        val params = buildRequestParams()
        val response = id5ApiService.fetchId5(params)

        // Both fields must be non-blank; a null response or partial data is only logged and the
        // previous cache stays as it was.
        if (response?.universalUid?.isNotBlank() == true && response.signature?.isNotBlank() == true) {
            id5Cache.save(
                universalUid = response.universalUid,
                signature = response.signature,
            )
            Timber.d("ID5: Successfully fetched and stored ID5 data")
        } else {
            Timber.w("ID5: Invalid response received")
        }
    }

    /**
     * Builds the request parameters for the ID5 API.
     * Retrieves all required parameters from their respective providers.
     */
    private suspend fun buildRequestParams(): ID5RequestParams {
        // This is null on the first fetch or after the cache has been cleared.
        val currentSignature = id5Cache.getCachedId5()?.signature

        // If package info can't be read, the request still goes ahead with an empty app version
        // instead of failing.
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            Timber.w(e, "ID5: Failed to get package info")
            null
        }

        return ID5RequestParams(
            partnerId = ID5_PARTNER_ID,
            bundle = context.packageName,
            appVersion = packageInfo?.versionName ?: "",
            ip = adDependencyProvider.getSavedPublicIPAddress(),
            userAgent = getUserAgent(),
            signature = currentSignature,
            advertisingId = adDependencyProvider.getAdvertisingId(),
            gdprConsent = adDependencyProvider.getGdprConsentString(),
        )
    }

    /**
     * Gets the default user agent string for the WebView.
     * Uses WebSettings.getDefaultUserAgent for consistency with WebView behavior.
     * Falls back to a constructed user agent if that fails.
     *
     * The call is made on [mainDispatcher] so this suspending function is safe to call
     * from any caller dispatcher.
     */
    private suspend fun getUserAgent(): String {
        return try {
            // WebSettings.getDefaultUserAgent is called on the main dispatcher because the scope
            // runs on the IO dispatcher.
            withContext(mainDispatcher) {
                WebSettings.getDefaultUserAgent(context)
            }
        } catch (e: Exception) {
            // The fallback holds only the Android release, for example "Mozilla/5.0 (Linux;
            // Android 14)".
            Timber.w(e, "ID5: Failed to get default user agent, using fallback")
            "Mozilla/5.0 (Linux; Android ${android.os.Build.VERSION.RELEASE})"
        }
    }
}
