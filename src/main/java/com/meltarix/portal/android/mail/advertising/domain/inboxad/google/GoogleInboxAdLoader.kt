/*
 * Preloads, caches and releases Google native inbox ads keyed by ad uuid, driven by the account's
 * Google ad rows from the DAO. preloadAds, preloadEndlessAd and reloadAd all go through loadAd.
 * loadAd reserves the uuid in loadedPibaProvider's loading map under a mutex, builds a request and
 * hands it to adLoaderHelper on the main dispatcher. The SDK answers through a per-request
 * NativeAdLoaderCallback. On success, onUnifiedAdLoaded caches the ad, runs the reserved callback
 * and stores the aspect ratio; on failure, onAdFailedToLoad records the failure and may start the
 * fallback. loadedPibaProvider, failureTracker, activePreloadJobs and adClickCallbacks are the
 * shared state, and discarded ads are destroyed on the main dispatcher.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import androidx.annotation.VisibleForTesting
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder
import com.meltarix.portal.android.mail.advertising.domain.inboxad.FailedUuidTracker
import com.meltarix.portal.android.mail.advertising.domain.inboxad.InboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inboxAdJobKey
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.MessageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts both as an InboxAdLoader and as the helper's AdBuilderCallBack;
 * provideNativeAdLoaderCallback passes this same instance as that callback, so SDK results come
 * back here.
 */
@Suppress("TooManyFunctions")
class GoogleInboxAdLoader(
    private val adLoaderHelper: GoogleInboxAdLoaderHelper,
    private val adDependencyProvider: AdDependencyProvider,
    private val timeRetriever: TimeRetriever,
    private val inboxAdDao: InboxAdDao,
    private val endlessInboxAdDao: EndlessInboxAdDao,
    backgroundDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val loadedPibaProvider: LoadedPibaProvider,
    private val adRequestBuilder: AdRequestBuilder,
    private val pibaFallbackHandler: PibaFallbackHandler
) : GoogleInboxAdLoaderHelper.AdBuilderCallBack, InboxAdLoader {

    /**
     * Makes loadAd's check-then-reserve step atomic, so two concurrent callers cannot both pass
     * the checks for one uuid and send duplicate requests.
     */
    private val adLoadMutex = Mutex()

    /**
     * True only when a cached entry exists for the uuid and reports itself preloaded for this
     * adUnitId; a missing entry gives false.
     */
    override fun isAdReady(uuid: String, adUnitId: String): Boolean =
        loadedPibaProvider.getGoogleAd(uuid)?.isPreloaded(adUnitId) == true

    /**
     * A uuid counts as loading from the moment loadAd reserves it until a success, failure or
     * request error removes it from the loading map.
     */
    override fun isLoadingAd(uuid: String): Boolean = loadedPibaProvider.loadingGoogleAds.containsKey(uuid)

    /**
     * Maps the account's Google rows to GoogleAdData entries keyed by uuid, with no native ad yet
     * and a fresh expiry; the cutoff time passed to the DAO is read once, when the flow is built,
     * and distinctUntilChanged stops identical lists from restarting collectLatest.
     */
    private fun getValidGoogleAdsFromDB(accountUuid: String): Flow<Map<String, LoadedPibaProvider.GoogleAdData>> =
        inboxAdDao
            .getAllInboxAdByAccountUuidFlow(accountUuid, MessageType.GOOGLE.text, timeRetriever.getCurrentTimeMillis())
            .distinctUntilChanged()
            .map { inboxAds ->
                inboxAds.associate { inboxAd ->
                    inboxAd.uuid to loadedPibaProvider.GoogleAdData(
                        unifiedNativeAd = null,
                        expiresAt = getGoogleAdExpiryTime(),
                        adUnitId = inboxAd.contentUrl,
                        targetingParameter = inboxAd.targeting,
                        ppid = inboxAd.ppid,
                        folder = inboxAd.folderType,
                        position = inboxAd.position
                    )
                }
            }

    /**
     * Logs uncaught exceptions from coroutines launched in scope rather than letting them crash.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }

    /**
     * SupervisorJob keeps one failing child, such as a load or cleanup coroutine, from cancelling
     * its siblings in this shared scope.
     */
    private val scope = CoroutineScope(backgroundDispatcher + SupervisorJob() + handler)
    /**
     * One preload job per jobKey (account uuid plus folder string); a newer preloadAds call for
     * the same key cancels the older job.
     */
    private val activePreloadJobs = ConcurrentHashMap<String, Job>()

    /**
     * Click handlers keyed by ad uuid, looked up by onAdClicked and removed when an ad expires or
     * fails to load.
     */
    @VisibleForTesting
    internal val adClickCallbacks = ConcurrentHashMap<String, () -> Unit>()

    /**
     * A second registration for the same uuid replaces the first.
     */
    fun setAdClickCallback(uuid: String, callback: () -> Unit) {
        adClickCallbacks[uuid] = callback
    }

    fun removeAdClickCallback(uuid: String) {
        adClickCallbacks.remove(uuid)
    }

    /**
     * Records failures through markFailed and answers failedInJob and isPermanentlyFailed, which
     * loadAd, reloadAd and preloadGoogleAds use to skip uuids.
     */
    @VisibleForTesting
    internal val failureTracker = FailedUuidTracker()

    /**
     * SDK initialisation starts in the background only when the feature flag is on and the user is
     * not ad-free; loadAd still awaits ensureMobileAdsInitialized before every request.
     */
    init {
        scope.launch {
            if (adDependencyProvider.isGoogleInboxAdFeatureEnabled() && adDependencyProvider.isAdFreeCustomer().not()) {
                adLoaderHelper.initMobileAds()
            }
        }
    }

    /**
     * True only for responses served by the direct AdMob adapter class; ads from any other
     * mediation adapter give false.
     */
    fun requiresNativeAdReregistration(nativeAd: NativeAd): Boolean =
        nativeAd.responseInfo.adapterClassName == ADMOB_ADAPTER_CLASS_NAME

    /**
     * Evicts and destroys the cached ad only when the cache still holds exactly expectedNativeAd
     * and that ad was not served by the direct AdMob adapter.
     */
    fun releaseMediatedAd(uuid: String, expectedNativeAd: NativeAd) {
        val cachedNativeAd = loadedPibaProvider.getGoogleAd(uuid)?.unifiedNativeAd ?: return
        val adapterClassName = cachedNativeAd.responseInfo.adapterClassName
        // Reference identity check: if a reload has since replaced the cached instance, the newer
        // ad must not be destroyed.
        if (cachedNativeAd !== expectedNativeAd) {
            Timber.d("GoogleInboxAdLoader: release skipped, cached instance changed, uuid=%s, adapter=%s", uuid, adapterClassName)
            return
        }
        if (requiresNativeAdReregistration(cachedNativeAd)) {
            Timber.d("GoogleInboxAdLoader: keeping direct AdMob ad, uuid=%s", uuid)
            return
        }
        // destroy runs only on the ad that removeGoogleAd returns, so nothing is destroyed when it
        // returns null.
        val removedAd = loadedPibaProvider.removeGoogleAd(uuid, cachedNativeAd)
        Timber.d("GoogleInboxAdLoader: releasing mediated ad, uuid=%s, adapter=%s, evicted=%s", uuid, adapterClassName, removedAd != null)
        removedAd?.destroy()
    }

    /**
     * Shared load path: jobKey is null for endless ads and reloads, so only the permanent, loaded
     * and loading checks apply to them; googleInboxAdLoaded runs only on success.
     */
    private suspend fun loadAd(
        adMap: Map.Entry<String, LoadedPibaProvider.GoogleAdData>,
        accountUuid: String,
        jobKey: String? = null,
        googleInboxAdLoaded: (NativeAd) -> Unit
    ) {
        // Checks in this order: failed in this job, permanently failed, already cached, already
        // loading. For example, a uuid found in loadedGoogleAds returns false and sends no
        // request. Only the else branch stores the callback, reserving the uuid before the lock is
        // released.
        val shouldLoad = adLoadMutex.withLock {
            val failedUuids = jobKey?.let { failureTracker.failedInJob(it) } ?: emptySet()
            when {
                adMap.key in failedUuids -> false
                failureTracker.isPermanentlyFailed(adMap.key) -> false
                loadedPibaProvider.loadedGoogleAds.containsKey(adMap.key) -> false
                loadedPibaProvider.loadingGoogleAds.containsKey(adMap.key) -> false
                else -> {
                    loadedPibaProvider.addLoadingGoogleAds(adMap.key, googleInboxAdLoaded)
                    true
                }
            }
        }
        if (!shouldLoad) return

        val adUnitId = adMap.value.adUnitId
        // If building the request throws, the reservation is released so a later call can retry;
        // the failure is not recorded in failureTracker.
        val request = try {
            adRequestBuilder.createInboxAdRequest(
                adUnitId,
                accountUuid,
                adMap.value.targetingParameter,
                adMap.value.ppid
            )
        } catch (exception: Exception) {
            Timber.w(exception, "Unable to preload Google ads")
            loadedPibaProvider.removeLoadingGoogleAds(adMap.key)
            return
        }

        // The callback carries jobKey, so a failure reported later by the SDK is counted against
        // the same preload job.
        val nativeAdLoaderCallback = provideNativeAdLoaderCallback(
            adUnitId, this, adMap.key, adMap.value.ppid, adMap.value.folder,
            adMap.value.position, jobKey
        )
        // The load is launched without being awaited, so loadAd returns once it is dispatched and
        // the result arrives only through the callback.
        scope.launch {
            try {
                adLoaderHelper.ensureMobileAdsInitialized()
                withContext(mainDispatcher) {
                    Timber.d("Loading Google ad for uuid: ${adMap.key} with adUnitId: ${adMap.value.adUnitId}")
                    adLoaderHelper.loadAd(nativeAdRequest = request, callback = nativeAdLoaderCallback)
                }
            } catch (throwable: Throwable) {
                // An initialisation or dispatch error drops the reservation without calling
                // googleInboxAdLoaded and marks the uuid failed for this job.
                Timber.w(throwable, "Unable to initialize Google Ads SDK")
                loadedPibaProvider.removeLoadingGoogleAds(adMap.key)
                failureTracker.markFailed(adMap.key, jobKey = jobKey)
            }
        }
    }

    /**
     * Wraps one endless ad row as a single map entry with no jobKey, turning a null ppid into an
     * empty string; on success it emits the endless-loaded event for that uuid.
     */
    override fun preloadEndlessAd(ibaWithImages: InboxAdWithImages) {
        scope.launch {
            val adData = ibaWithImages.adData
            val adMap = mapOf(
                ibaWithImages.adData.uuid to loadedPibaProvider.GoogleAdData(
                    unifiedNativeAd = null,
                    expiresAt = getGoogleAdExpiryTime(),
                    adUnitId = adData.contentUrl,
                    targetingParameter = adData.targeting,
                    ppid = adData.ppid.orEmpty(),
                    folder = adData.folderType,
                    position = adData.position
                )
            ).entries.first()

            loadAd(adMap, ibaWithImages.adData.accountUuid) {
                Timber.d("EndlessIba: Google ad loaded for uuid: ${ibaWithImages.adData.uuid}")
                pibaFallbackHandler.emitEndlessPibaLoaded(ibaWithImages.adData.uuid)
            }
        }
    }

    /**
     * An unknown account gives a blank uuid; the job still runs expired-ad cleanup, and
     * preloadGoogleAds then returns early. Resetting the job's failures lets a new preload retry
     * uuids that failed in the previous run.
     */
    override fun preloadAds(accountId: Long, lastAdPositionToLoad: Int, folderType: FolderType) {
        val accountUuid = adDependencyProvider.getAccountUuidByAccountId(accountId) ?: ""
        val jobKey = inboxAdJobKey(accountUuid, loadedPibaProvider.toFolderString(folderType))
        activePreloadJobs[jobKey]?.cancel()
        failureTracker.resetForJob(jobKey)
        val job = scope.launch {
            cleanUpExpiredAds()
            preloadGoogleAds(accountUuid, folderType, lastAdPositionToLoad)
        }
        activePreloadJobs[jobKey] = job
        // remove(key, job) deletes the entry only while it still points to this job, so a
        // cancelled job that completes late cannot drop its replacement.
        job.invokeOnCompletion {
            activePreloadJobs.remove(jobKey, job)
        }
    }

    /**
     * Expiry is now plus 900000 ms; for example, now = 1000 gives 901000.
     */
    private fun getGoogleAdExpiryTime() = timeRetriever.getCurrentTimeMillis() + GOOGLE_IBA_EXPIRY_TIME

    private suspend fun preloadGoogleAds(accountUuid: String, folderType: FolderType, lastAdPositionToLoad: Int) {
        if (accountUuid.isBlank()) {
            Timber.d("Return from preloadGoogleAds because accountUuid is blank")
            return
        }
        val folder = loadedPibaProvider.toFolderString(folderType)
        val jobKey = inboxAdJobKey(accountUuid, folder)
        // The last ad position is recorded before collecting, so the fallback handler has it
        // before any failure can reach it.
        pibaFallbackHandler.updateLastAdPosition(accountUuid, folder, lastAdPositionToLoad)
        // collectLatest cancels work still running for an older emission when a new list arrives;
        // loads already dispatched to the SDK continue.
        getValidGoogleAdsFromDB(accountUuid)
            .collectLatest { googleAdList ->
                val failedInJob = failureTracker.failedInJob(jobKey)
                // Keeps entries that are not loading, expired, cached or failed in this job, and
                // that match the position limit and folder. For example, with lastAdPositionToLoad
                // = 5, an entry at position 7 or in another folder is dropped.
                val googleAdMap = googleAdList.entries
                    .asSequence()
                    .filterNot { isLoadingAd(it.key) }
                    .filterNot { it.value.isExpired() }
                    .filterNot { loadedPibaProvider.loadedGoogleAds.containsKey(it.key) }
                    .filterNot { it.key in failedInJob }
                    .filter { it.value.position <= lastAdPositionToLoad }
                    .filter { it.value.folder == loadedPibaProvider.toFolderString(folderType) }.toSet()
                // An empty selection still emits the finish event for this emission.
                if (googleAdMap.isEmpty()) {
                    pibaFallbackHandler.emitAdLoadFinished()
                    return@collectLatest
                }
                // Counts successes only: with 3 selected ads, emitAdLoadFinished fires on the
                // third success. Failures are not counted, because onAdFailedToLoad emits finish
                // itself, either directly or after the fallback.
                val counter = AtomicInteger(0)
                val googleAdMapSize = googleAdMap.size
                // allowRetry runs for every selected uuid before the first loadAd call, which then
                // checks isPermanentlyFailed.
                googleAdMap.forEach { failureTracker.allowRetry(it.key) }
                googleAdMap.forEach { adEntry ->
                    loadAd(adEntry, accountUuid, jobKey) {
                        val currentCount = counter.incrementAndGet()
                        Timber.v("UnifiedNativeAd loaded ($currentCount/$googleAdMapSize)")
                        if (currentCount >= googleAdMapSize) {
                            Timber.v("Enough ads loaded -> Call onAdLoadedProcessor.tryEmit")
                            pibaFallbackHandler.emitAdLoadFinished()
                        }
                    }
                }
            }
    }

    /**
     * An expired entry is evicted, its click callback is cleared and its ad is destroyed on the
     * main dispatcher, and null is returned. Otherwise the entry's native ad is returned; it may
     * itself be null.
     */
    fun getCached(uuid: String): NativeAd? {
        val googleAdData = loadedPibaProvider.getGoogleAd(uuid) ?: return null
        if (googleAdData.isExpired()) {
            loadedPibaProvider.removeGoogleAd(uuid)
            clearAdListeners(uuid)
            googleAdData.unifiedNativeAd.destroyOnMainThread()
            return null
        }
        val nativeAd = googleAdData.unifiedNativeAd
        val adapterClassName = nativeAd?.responseInfo?.adapterClassName
        Timber.d(
            "GoogleInboxAdLoader: getCached uuid=%s -> found=%s, adHash=%s, adapter=%s, hasIcon=%s, expiresAt=%s, now=%s",
            uuid,
            nativeAd != null,
            nativeAd?.let { System.identityHashCode(it) },
            adapterClassName,
            nativeAd?.icon != null,
            googleAdData.expiresAt,
            timeRetriever.getCurrentTimeMillis()
        )
        return nativeAd
    }

    /**
     * Skips uuids that are cached, loading or permanently failed. It looks in the inbox table
     * first and falls back to the endless table, loading with no jobKey.
     */
    fun reloadAd(uuid: String) {
        if (loadedPibaProvider.loadedGoogleAds.containsKey(uuid) ||
            loadedPibaProvider.loadingGoogleAds.containsKey(uuid) ||
            failureTracker.isPermanentlyFailed(uuid)
        ) {
            return
        }
        scope.launch {
            // Try normal ads first
            val adData = inboxAdDao.getInboxAdByUuid(uuid)
                ?: endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)
            // With no row in either table there is no ad unit to request, so nothing loads.
            if (adData == null) {
                Timber.d("GoogleInboxAdViewHolder: No ad data found in DB for uuid: $uuid")
                return@launch
            }
            val adMap = mapOf(
                uuid to loadedPibaProvider.GoogleAdData(
                    unifiedNativeAd = null,
                    expiresAt = getGoogleAdExpiryTime(),
                    adUnitId = adData.contentUrl,
                    targetingParameter = adData.targeting,
                    ppid = adData.ppid.orEmpty(),
                    folder = adData.folderType,
                    position = adData.position
                )
            ).entries.first()

            Timber.d("GoogleInboxAdViewHolder: Reloading Google ad for uuid: $uuid")
            // Unlike preloadEndlessAd, a reload signals completion with the generic
            // emitAdLoadFinished, whichever table the row came from.
            loadAd(adMap, adData.accountUuid) {
                Timber.d("GoogleInboxAdViewHolder: Google ad reloaded for uuid: $uuid")
                pibaFallbackHandler.emitAdLoadFinished()
            }
        }
    }

    /**
     * Binds one request's uuid, ad unit, ppid, folder, position and jobKey, so the SDK's
     * single-argument callbacks can be routed back with full context.
     */
    private fun provideNativeAdLoaderCallback(
        adUnitId: String,
        callback: GoogleInboxAdLoaderHelper.AdBuilderCallBack,
        uuid: String,
        ppid: String,
        folder: String,
        position: Int,
        jobKey: String?
    ): NativeAdLoaderCallback = object : NativeAdLoaderCallback {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            callback.onUnifiedAdLoaded(uuid, adUnitId, nativeAd, ppid, folder, position)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Qualified so that the outer three-argument overload runs with this request's jobKey.
            this@GoogleInboxAdLoader.onAdFailedToLoad(uuid, adError, jobKey)
        }
    }

    /**
     * Any earlier native ad cached for this uuid is destroyed before the new entry overwrites it.
     */
    override fun onUnifiedAdLoaded(
        uuid: String,
        adUnitId: String,
        nativeAd: NativeAd,
        ppid: String,
        folder: String,
        position: Int
    ) {
        Timber.d(
            "GoogleInboxAdLoader: caching native ad, uuid=%s, adapter=%s, responseId=%s",
            uuid,
            nativeAd.responseInfo.adapterClassName,
            nativeAd.responseInfo.responseId
        )
        // Destroy a previously cached ad for this uuid before replacing it
        loadedPibaProvider.getGoogleAd(uuid)?.unifiedNativeAd?.destroy()
        // Targeting starts empty here; the coroutine below copies it from the stored row once the
        // lookup finishes.
        try {
            loadedPibaProvider.addGoogleAd(
                uuid,
                loadedPibaProvider.GoogleAdData(
                    unifiedNativeAd = nativeAd,
                    expiresAt = getGoogleAdExpiryTime(),
                    adUnitId = adUnitId,
                    targetingParameter = emptyMap(),
                    ppid = ppid,
                    folder = folder,
                    position = position
                )
            )
            // The reserved callback is read before the loading entry is removed; removing first
            // would lose it.
            loadedPibaProvider.loadingGoogleAds[uuid]?.invoke(nativeAd)
            loadedPibaProvider.removeLoadingGoogleAds(uuid)
            Timber.i("ADS ON UNIFIED LOADED")
        } catch (exception: Exception) {
            Timber.e(exception, "Unable to cache ad in onUnifiedAdLoaded")
        }
        // The media aspect ratio is saved to whichever table holds the row, inbox or endless.
        scope.launch {
            val adData = inboxAdDao.getInboxAdByUuid(uuid)
                ?: endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)
            if (adData is InboxAdData) {
                inboxAdDao.updatePgaAspectRatio(uuid, nativeAd.mediaContent.aspectRatio)
            } else if (adData is EndlessInboxAdDataEntity) {
                endlessInboxAdDao.updatePgaAspectRatio(uuid, nativeAd.mediaContent.aspectRatio)
            }
            adData?.targeting?.let { targeting ->
                withContext(mainDispatcher) {
                    // The assignment is a no-op if the entry was evicted before this ran.
                    loadedPibaProvider.getGoogleAd(uuid)?.targetingParameter = targeting
                }
            }
        }
    }

    /**
     * Runs the callback registered for this uuid, if any; otherwise it only logs a warning.
     */
    override fun onAdClicked(uuid: String) {
        val clickCallback = adClickCallbacks[uuid]
        if (clickCallback != null) {
            clickCallback()
            return
        }
        Timber.w("GoogleAdClick: onAdClicked fired for uuid=$uuid but no clickCallBack registered")
    }

    /**
     * Reaching the ad through the interface gives no job context, so the failure is recorded
     * without a jobKey.
     */
    override fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError) {
        onAdFailedToLoad(uuid, loadAdError, null)
    }

    /**
     * Releases the reservation, records the failure and removes the click callback before deciding
     * whether to fall back.
     */
    internal fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError, jobKey: String?) {
        Timber.w("Ad with uuid $uuid failed to load ${loadAdError.code}")
        loadedPibaProvider.removeLoadingGoogleAds(uuid)
        failureTracker.markFailed(uuid, jobKey = jobKey)
        clearAdListeners(uuid)
        // Only NO_FILL and NETWORK_ERROR trigger the fallback; other error codes leave the slot
        // unfilled and finish at once.
        if (loadAdError.code in listOf(LoadAdError.ErrorCode.NO_FILL, LoadAdError.ErrorCode.NETWORK_ERROR)) {
            // With the fallback, finish is emitted only when handlePibaFallback reports that a
            // replacement loaded.
            scope.launch {
                val pibaLoaded = pibaFallbackHandler.handlePibaFallback(uuid)
                if (pibaLoaded) pibaFallbackHandler.emitAdLoadFinished()
            }
        } else {
            pibaFallbackHandler.emitAdLoadFinished()
        }
    }

    /**
     * removeExpiredAds returns the evicted entries; each one has its click callback cleared and
     * its ad destroyed on the main dispatcher.
     */
    private fun cleanUpExpiredAds(): Unit = loadedPibaProvider.removeExpiredAds().forEach { (uuid, googleAdData) ->
        clearAdListeners(uuid)
        googleAdData.unifiedNativeAd.destroyOnMainThread()
    }

    private fun clearAdListeners(uuid: String) {
        removeAdClickCallback(uuid)
    }

    /**
     * Defined on a nullable receiver so callers need no null check; the possibly null ad is passed
     * on to destroyAdOnMainThread on mainDispatcher.
     */
    private fun NativeAd?.destroyOnMainThread() {
        scope.launch(mainDispatcher) {
            destroyAdOnMainThread(this@destroyOnMainThread)
        }
    }

    companion object {
        /**
         * 3600 × 1000 / 4 = 900000 ms.
         */
        internal val GOOGLE_IBA_EXPIRY_TIME = 3600L * 1000L / 4 // 15 min
        /**
         * Exact class name that requiresNativeAdReregistration compares with the response's
         * adapterClassName.
         */
        private const val ADMOB_ADAPTER_CLASS_NAME = "com.google.ads.mediation.admob.AdMobAdapter"
    }
}
