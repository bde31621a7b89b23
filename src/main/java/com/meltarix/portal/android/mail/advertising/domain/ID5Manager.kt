/*
 * Keeps a cached ID5 identifier in step with the ads feature flag and account consent, and fetches
 * a new one when the cache reports it needs a refresh. manageID5 launches one job on a supervisor
 * scope backed by the IO dispatcher, and further calls return without starting another while that
 * job is active. The job first drops a stale cache. It then clears cached data and stops if the
 * flag is off or no account has full consent; otherwise it calls the API if the cache needs
 * refreshing. Request parameters combine app details, the cached signature and values from the ad
 * dependency provider.
 */
package com.meltarix.portal.android.mail.advertising.domain

import android.content.Context
import android.os.Build
import android.webkit.WebSettings

import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5ApiService
import com.meltarix.portal.android.mail.advertising.data.preferences.ID5Cache
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5Data
import com.meltarix.portal.android.mail.advertising.domain.model.id5.ID5RequestParams
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ID5Manager internal constructor(
    private val adsFeatureFlagsManager: AdsFeatureFlagsManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val id5Cache: ID5Cache,
    private val id5ApiService: ID5ApiService,
    private val adDependencyProvider: AdDependencyProvider,
    private val context: Context
) : ID5Provider {

    /**
     * SupervisorJob stops one failed manage job from cancelling the scope, so later manageID5
     * calls can still launch, and the work starts on ioDispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Holds the last launched job so manageID5 can tell whether one is still running; a finished
     * or cancelled job lets a new one start.
     */
    private var manageJob: Job? = null

    /**
     * Reads through to the cache on each access instead of keeping its own copy.
     */
    override val cachedId5: ID5Data?
        get() = id5Cache.getCachedId5()

    fun manageID5() {
        // Prevent multiple concurrent calls
        if (manageJob?.isActive == true) {
            Timber.d("ID5: manageID5 already in progress, skipping")
            return
        }

        manageJob = scope.launch {
            // Step 1: Delete stale cache if needed (30 days)
            deleteStaleCacheIfNeeded()

            // Step 2: Check feature flag
            val isEnabled = adsFeatureFlagsManager.isId5EnabledFlow().first()
            // Takes only the first value the flow emits, and suspends until one arrives.
            if (!isEnabled) {
                Timber.d("ID5 feature flag is disabled, clearing cache")
                handleFeatureFlagDisabled()
                return@launch
            }

            // Step 3: Check consent - clear data if no valid consent
            if (!adDependencyProvider.hasAnyAccountWithFullConsent()) {
                Timber.d("ID5: No account with full consent, clearing cache")
                handleConsentRemoval()
                return@launch
            }

            // Step 4: Handle cache lifecycle (8 hours refresh)
            handleCacheLifecycle()
        }
    }

    private fun deleteStaleCacheIfNeeded() {
        if (id5Cache.isStale()) {
            Timber.d("ID5: Cache is stale (>30 days), deleting")
            id5Cache.clear()
        }
    }

    private suspend fun handleCacheLifecycle() {
        val needsRefresh = id5Cache.needsRefresh()

        if (needsRefresh) {
            Timber.d("ID5: Cache needs refresh (>8 hours)")
            fetchAndStoreId5()
        } else {
            Timber.d("ID5: Cache is fresh, no action needed")
        }
    }

    private suspend fun fetchAndStoreId5() {
        Timber.d("ID5: Generation start - fetching new ID5")

        val params = buildRequestParams()
        val response = id5ApiService.fetchId5(params)

        val universalUid = response?.universalUid
        val signature = response?.signature

        // A null response, or a blank uid or signature, returns early and leaves the existing
        // cache as it is.
        if (universalUid.isNullOrBlank() || signature.isNullOrBlank()) {
            Timber.w("ID5: Invalid response received")
            return
        }

        id5Cache.save(universalUid, signature)
        Timber.d("ID5: Successfully fetched and stored ID5 data")
    }

    private suspend fun buildRequestParams(): ID5RequestParams {
        val currentId5 = id5Cache.getCachedId5()

        // Sends the previous signature when one is cached; it is null on the first fetch or after
        // a clear.
        val signature = currentId5?.signature

        return ID5RequestParams(
            partnerId = ID5_PARTNER_ID,
            bundle = context.packageName,
            appVersion = getAppVersion(),
            ip = adDependencyProvider.getSavedPublicIPAddress(),
            userAgent = getUserAgent(),
            signature = signature,
            advertisingId = adDependencyProvider.getAdvertisingId(),
            gdprConsent = adDependencyProvider.getGdprConsentString()
        )
    }

    private fun handleFeatureFlagDisabled() {
        // Only clear if there's data to clear
        if (id5Cache.getCachedId5() != null) {
            id5Cache.clear()
        }
    }

    private fun handleConsentRemoval() {
        // Only clear if there's data to clear
        if (id5Cache.getCachedId5() != null) {
            Timber.d("ID5: Consent removal - clearing cached ID5 data")
            id5Cache.clear()
        }
    }

    private fun getAppVersion(): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A missing versionName or a failed lookup gives an empty string, so the request is
            // still built.
            packageInfo.versionName ?: ""
        } catch (e: Exception) {
            Timber.w(e, "ID5: Failed to get package info")
            ""
        }
    }

    private suspend fun getUserAgent(): String {
        return try {
            // Reads the WebView user agent on mainDispatcher, then hands the result back to the
            // calling IO context.
            withContext(mainDispatcher) {
                WebSettings.getDefaultUserAgent(context)
            }
        } catch (e: Exception) {
            Timber.w(e, "ID5: Failed to get default user agent, using fallback")
            "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE})"
        }
    }

}
