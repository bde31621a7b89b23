/*
 * Loads Google native inbox ads per uuid, keeps them in an in-memory cache with a 30-minute
 * expiry, and serves as the helper's callback for load, failure and click events. A public load
 * first reads the ad's targeting from the Room DAO on the injected dispatcher, then hands off to a
 * block on the main dispatcher. The internal load records a pending callback in loadingAds and
 * passes an AdManagerAdRequest to the helper, which later calls onUnifiedAdLoaded or
 * onAdFailedToLoad. The ads and loadingAds maps are the shared state, and load results are exposed
 * through a shared flow returned by subscribe.
 */
package com.meltarix.portal.mail.maillist.ads

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.tracking.MailListTrackerSections
import com.meltarix.portal.util.MailListTimeProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class GoogleInboxAdLoaderNew(
    private val adLoaderHelper: GoogleInboxAdLoaderHelperNew,
    private val moduleAdapter: MailListModuleAdapter,
    private val timeProvider: MailListTimeProvider,
    inboxAdRoomDatabase: InboxAdRoomDatabase,
    private val tracker: Tracker,
    private val dispatcher: CoroutineDispatcher
) : GoogleInboxAdLoaderHelperNew.AdBuilderCallBack {

    /**
     * The DAO is fetched once and reused for every lookup by uuid and by account.
     */
    private val inboxAdDao: InboxAdDao = inboxAdRoomDatabase.inboxAdDao()

    /**
     * This flow has no replay and one extra buffer slot that drops the oldest item, so an emit
     * never waits. If two results arrive before a collector takes one, the older result is lost,
     * and a subscriber that joins late sees no earlier results.
     */
    internal val onAdLoadedProcessor = MutableSharedFlow<GoogleAdLoadFinished>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

    /**
     * The feature flag is checked only here, so enabling it after construction does not initialise
     * the ads SDK for this instance.
     */
    init {
        if (moduleAdapter.isGoogleInboxAdFeatureEnabled()) {
            adLoaderHelper.initMobileAds()
        }
    }

    /**
     * Cached ads keyed by uuid. An entry is replaced when a new ad loads for that uuid, and
     * cleanUp destroys all entries.
     */
    internal val ads = mutableMapOf<String, GoogleAdData>()

    private fun trackAdClicked(uuid: String) {
        val exceptionHandler =
            GoogleInboxAdLoaderNewTrackAdClickedInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

        // The new MainScope is not stored anywhere, so cleanUp does not cancel this work.
        val scope = MainScope()

        scope.launch(exceptionHandler + dispatcher) {
            adLoaderHelper
                .provideInboxRead(uuid)
                .doWork()
            Timber.d("marked IBA as read")
        }
    }

    /**
     * A uuid's presence here marks a load in flight. The public loadAd and preloading skip such
     * uuids, and a failure removes the entry so the uuid can be loaded again.
     */
    internal val loadingAds = mutableMapOf<String, (NativeAd) -> Unit>()

    inner class GoogleAdData(
        val unifiedNativeAd: NativeAd?,
        val expiresAt: Long,
        val adUnitId: String,
        val targetingParameter: Map<String, String>
    ) {
        // All three checks must pass. For example, a cached ad loaded for a different ad unit
        // returns false, so callers treat it as not ready.
        fun isPreloaded(adUnitId: String): Boolean {
            return unifiedNativeAd != null && isNotExpired() && this.adUnitId == adUnitId
        }

        // This is the exact complement of isNotExpired: when the current time equals expiresAt,
        // the entry counts as expired.
        fun isExpired(): Boolean {
            return timeProvider.getCurrentTimeMillis() >= expiresAt
        }

        fun isNotExpired(): Boolean {
            return timeProvider.getCurrentTimeMillis() < expiresAt
        }
    }

    /**
     * A second call for a uuid that is already loading is ignored before any database work starts.
     */
    fun loadAd(uuid: String, adUnitId: String) {
        if (loadingAds.containsKey(uuid)) {
            return
        }

        val exceptionHandler =
            GoogleInboxAdLoaderNewLoadAdInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

        val scope = MainScope()

        scope.launch(dispatcher + exceptionHandler) {
            val inboxAd = inboxAdDao.getInboxAdByUuid(uuid)
            // The targeting is null when the DAO has no row for the uuid.
            val targeting = inboxAd?.targeting
            launch(
                Dispatchers.Main,
                block = GoogleInboxAdLoaderNewLoadAdClosure1x1x1(uuid, adUnitId, this@GoogleInboxAdLoaderNew, targeting)
            )
        }
    }

    override fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError) {
        Timber.w("Ad with uuid $uuid failed to load ${loadAdError.code}")
        // Removing the entry first lets the uuid be retried even when the error is not a no-fill.
        loadingAds.remove(uuid)

        // Only a no-fill error goes on to tracking and the fallback; every other error stops here
        // after logging.
        if (loadAdError.code != AdRequest.ERROR_CODE_NO_FILL) {
            return
        }

        val exceptionHandler =
            GoogleInboxAdLoaderNewOnAdFailedToLoadInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

        val scope = MainScope()

        scope.launch(dispatcher + exceptionHandler) {
            // Without a database row there is nothing to track or fall back to.
            val ad = inboxAdDao.getInboxAdByUuid(uuid) ?: return@launch
            // The no-fill event is tracked only when the account uuid resolves to an account id.
            moduleAdapter.getAccountId(ad.accountUuid)?.let { accountId ->
                tracker.callTracker(
                    accountId,
                    MailListTrackerSections.PROGRAMMATIC_INBOX_AD_NO_FILL
                )
            }

            Timber.d("Try to enable the fallback for $ad")
            // The ads are refreshed only when the DAO reports that the fallback was actually
            // enabled.
            val fallbackEnabled = inboxAdDao.enableFallbackOf(ad)

            if (fallbackEnabled) {
                Timber.d("Enabled fallback")
                moduleAdapter.refreshInboxAds(ad.accountUuid)
            }

            launch(
                Dispatchers.Main,
                block = GoogleInboxAdLoaderNewOnAdFailedToLoadClosure1x1x2(this@GoogleInboxAdLoaderNew)
            )
        }
    }

    override fun onUnifiedAdLoaded(uuid: String, adUnitId: String, nativeAd: NativeAd) {
        Timber.d("New Google ad: $nativeAd")

        // Any native ad already held for this uuid is removed from the map and destroyed before
        // the new one is stored, so the cache does not hand out the destroyed ad meanwhile.
        ads.remove(uuid)?.unifiedNativeAd?.destroy()

        val exceptionHandler =
            GoogleInboxAdLoaderNewOnUnifiedAdLoadedInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

        val scope = MainScope()

        scope.launch(dispatcher + exceptionHandler) {
            val inboxAd = inboxAdDao.getInboxAdByUuid(uuid)
            val targeting = inboxAd?.targeting
            launch(
                Dispatchers.Main,
                block = GoogleInboxAdLoaderNewOnUnifiedAdLoadedClosure1x1x1(
                    this@GoogleInboxAdLoaderNew,
                    uuid,
                    nativeAd,
                    adUnitId,
                    targeting
                )
            )
        }
    }

    fun isAdReady(uuid: String, adUnitId: String): Boolean {
        // A missing entry gives false.
        return ads[uuid]?.isPreloaded(adUnitId) ?: false
    }

    fun isLoadingAd(uuid: String) = loadingAds.containsKey(uuid)

    fun subscribe(): Flow<GoogleAdLoadFinished> = onAdLoadedProcessor

    fun preloadGoogleAds(accountUuid: String) {
        // A blank account uuid starts no work, and the Long overload relies on this check.
        if (accountUuid.isBlank()) return

        // The counter starts at 0 and is handed to the main-thread block.
        val adsPreloadedCount = AtomicReference<Int?>(0)

        val exceptionHandler =
            GoogleInboxAdLoaderNewPreloadGoogleAdsInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

        val scope = MainScope()

        scope.launch(dispatcher + exceptionHandler) {
            // Database entries come first and the in-memory map second, so for the same uuid the
            // in-memory entry wins. Database entries get expiresAt set to the current time, so
            // they already count as expired. Every database Google ad that is neither cached nor
            // loading is therefore chosen, while cached ads are chosen only once they expire.
            val validAds = (getValidGoogleAdsFromDB(accountUuid) + ads).asIterable()
                .filterNot { isLoadingAd(it.key) }
                .filter { it.value.isExpired() }
            launch(
                Dispatchers.Main,
                block = GoogleInboxAdLoaderNewPreloadGoogleAdsClosure1x1(
                    validAds,
                    this@GoogleInboxAdLoaderNew,
                    adsPreloadedCount
                )
            )
        }
    }

    /**
     * Each Google-type row becomes an entry with no native ad, with its contentUrl used as the ad
     * unit id and with expiry set to the current time.
     */
    private fun getValidGoogleAdsFromDB(accountUuid: String): Map<String, GoogleAdData> {
        val ads = inboxAdDao
            .getAllInboxAdByAccountUuid(accountUuid)
            .filter { ad -> ad.type == MessageType.GOOGLE }
        val newAds = mutableMapOf<String, GoogleAdData>()

        for (ad in ads) {
            newAds[ad.uuid] = GoogleAdData(
                null,
                timeProvider.getCurrentTimeMillis(),
                ad.contentUrl,
                ad.targeting
            )
        }

        return newAds
    }

    fun cleanUp(keepAds: Boolean = false) {
        Timber.d("cleanUp existing ads")
        // With keepAds true the call only logs. loadingAds is never touched by this method.
        if (!keepAds) {
            for (ad in ads) {
                ad.value.unifiedNativeAd?.destroy()
            }
            ads.clear()
        }
    }

    /**
     * A missing or expired entry gives null, and an expired entry stays in the map.
     */
    fun getCached(uuid: String): NativeAd? = if (ads.containsKey(uuid) && ads[uuid]!!.isNotExpired()) {
        ads[uuid]!!.unifiedNativeAd
    } else {
        null
    }

    internal fun loadAd(
        uuid: String,
        adUnitId: String,
        targetingMap: Map<String, String>,
        googleInboxAdLoaded: (NativeAd) -> Unit
    ) {
        // The callback is registered before the request is sent, so isLoadingAd is already true
        // while the helper works. This loader is passed as the callback for the result.
        this.loadingAds[uuid] = googleInboxAdLoaded
        adLoaderHelper.loadAd(
            uuid,
            adUnitId,
            createAdRequest(targetingMap),
            this
        )
    }

    override fun onAdClicked(uuid: String) {
        Timber.d("onAdClicked for $uuid")

        trackAdClicked(uuid)
    }

    /**
     * The account id is resolved to a uuid, and a blank result is then ignored by the String
     * overload.
     */
    fun preloadGoogleAds(accountId: Long) = preloadGoogleAds(moduleAdapter.getAccountUUID(accountId))

    private fun createAdRequest(targetingMap: Map<String, String>): AdManagerAdRequest =
        AdManagerAdRequest.Builder().apply {
            Timber.d("createAdRequest %s", targetingMap.toString())

            // Null or empty values are skipped. For example, {"a":"1","b":""} adds only the key a.
            targetingMap.keys.forEach { key ->
                val value = targetingMap[key]
                if (value != null && value.isNotEmpty()) {
                    addCustomTargeting(key, value)
                }
            }

            // The personalization bundle from the module adapter is attached as network extras for
            // AdMobAdapter.
            addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                moduleAdapter.getPersonalizedAdsBundle()
            )
        }.build()

    /**
     * For example, at a current time of 1,000,000 ms the expiry is 1,000,000 + 1,800,000 =
     * 2,800,000 ms.
     */
    internal fun getGoogleAdExpiryTime() = timeProvider.getCurrentTimeMillis() + GOOGLE_IBA_EXPIRY_TIME

    companion object {
        val GOOGLE_IBA_EXPIRY_TIME: Long = TimeUnit.MINUTES.toMillis(30)
    }
}
