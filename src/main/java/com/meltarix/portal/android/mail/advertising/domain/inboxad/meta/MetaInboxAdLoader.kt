/*
 * Loads native ads from the Audience Network SDK for inbox ad rows stored in the database and
 * caches each loaded ad in memory by uuid until it expires or a view releases it. preloadAds runs
 * one job per account and folder key. That job removes expired ads, then collects the database
 * flow of META rows and passes each eligible row to loadAd. loadAd claims the uuid under a mutex
 * and builds the SDK ad on the main dispatcher. MetaNativeAdListener then caches the ad on
 * success, or on error records the failure and triggers the fallback handler. Views coordinate
 * through owner-keyed maps for click callbacks, view registration and cleanup callbacks, and SDK
 * ads are destroyed on the main dispatcher.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.inboxad.FailedUuidTracker
import com.meltarix.portal.android.mail.advertising.domain.inboxad.InboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inboxAdJobKey
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.model.MessageType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Meta Audience Network Inbox Ad Loader.
 *
 * Loads Meta native ads for inbox ad slots and caches them in memory keyed by ad UUID.
 *
 * Ad rendering lifecycle:
 * - [getCached] returns the loaded ad for rendering.
 * - [destroyCachedAd] removes an ad from the in-memory cache and destroys the ad SDK object.
 * - Expired ads are cleaned up before preloading new ones.
 *
 * Controlled by [AdvertisingIdentityConfig.isMetaNativeIBAsEnabled] (ads with visuals) and
 * [AdvertisingIdentityConfig.isMetaNativeBannerEnabled] (banner ads).
 *
 * Ads are only loaded once [com.facebook.ads.AudienceNetworkAds] is initialized.
 */
class MetaInboxAdLoader(
    private val context: Context,
    private val adDependencyProvider: AdDependencyProvider,
    private val timeRetriever: TimeRetriever,
    private val inboxAdDao: InboxAdDao,
    private val endlessInboxAdDao: EndlessInboxAdDao,
    backgroundDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val loadedPibaProvider: LoadedPibaProvider,
    private val pibaFallbackHandler: PibaFallbackHandler,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) : InboxAdLoader {
    /**
     * Successfully loaded ads with their load time; entries leave through cleanUpExpiredAds,
     * through getCached on expiry, or through destroyCachedAd.
     */
    @VisibleForTesting
    internal val loadedMetaAds = ConcurrentHashMap<String, MetaAdEntry>()

    /**
     * Acts as a concurrent set of uuids with a load in flight, and the Boolean value is never
     * read. loadAd adds to it under the mutex, and it is cleared on load, on error, or when the
     * SDK is not initialized.
     */
    @VisibleForTesting
    internal val loadingMetaAds = ConcurrentHashMap<String, Boolean>()

    /**
     * Per-job and permanent failure record, consulted by loadAd and preloadMetaAds to skip uuids
     * that already failed.
     */
    @VisibleForTesting
    internal val failureTracker = FailedUuidTracker()

    /**
     * Click handlers looked up by the listener at click time, so a handler set after the ad loaded
     * is still the one that runs.
     */
    @VisibleForTesting
    internal val adClickCallbacks = ConcurrentHashMap<String, () -> Unit>()

    /**
     * Owner of each click handler; it has no entry when the handler was set through the
     * two-argument overload.
     */
    @VisibleForTesting
    internal val adClickCallbackOwners = ConcurrentHashMap<String, Any>()

    /**
     * The view currently bound to an ad; destroyCachedAd refuses to destroy an ad bound to a
     * different owner.
     */
    @VisibleForTesting
    internal val adViewOwners = ConcurrentHashMap<String, Any>()
    /**
     * Cleanup callback paired with the owner that set it; destroyOnMain runs it only when that
     * owner matches the owner passed to it.
     */
    private val adViewCleanupCallbacks = ConcurrentHashMap<String, Pair<Any, () -> Unit>>()
    /**
     * Makes the check-then-claim in loadAd atomic, so two concurrent callers for one uuid cannot
     * both start a load.
     */
    private val adLoadMutex = Mutex()
    /**
     * Holds at most one preload job per inboxAdJobKey; starting a new preload for the same account
     * and folder cancels the old one.
     */
    private val activePreloadJobs = ConcurrentHashMap<String, Job>()
    private val handler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable, "MetaAd: Unhandled exception")
        }
    /**
     * The SupervisorJob stops one failed coroutine from cancelling the scope or its siblings, and
     * the handler logs the failure.
     */
    private val scope = CoroutineScope(backgroundDispatcher + SupervisorJob() + handler)
    private val debugPreferences: SharedPreferences =
        context.getSharedPreferences("debug.advertisement", Context.MODE_PRIVATE)

    /**
     * loadedAt is in milliseconds from timeRetriever and is compared with META_IBA_EXPIRY_TIME by
     * isExpired.
     */
    data class MetaAdEntry(
        val nativeAd: NativeAdBase,
        val loadedAt: Long,
    )

    /**
     * Each instance is bound to one uuid and one SDK ad object. jobKey is null for endless and
     * reload loads and is passed to markFailed on error.
     */
    inner class MetaNativeAdListener(
        private val uuid: String,
        private val nativeAd: NativeAdBase,
        private val placementId: String,
        private val jobKey: String?,
        private val onLoaded: () -> Unit,
    ) : NativeAdListener {
        override fun onMediaDownloaded(ad: Ad) = Unit

        override fun onAdLoaded(ad: Ad) {
            Timber.d("MetaAd: onAdLoaded uuid=%s adInfo=%s", uuid, nativeAd.toMetaAdLogInfo())
            // The entry is stored before the loading flag is cleared, so the uuid is never absent
            // from both maps that loadAd checks, and a second load cannot be claimed in between.
            loadedMetaAds[uuid] = MetaAdEntry(nativeAd, timeRetriever.getCurrentTimeMillis())
            loadingMetaAds.remove(uuid)
            // Media download starts only after a successful load, and onLoaded then counts this ad
            // toward the caller's completion signal.
            nativeAd.downloadMedia()
            onLoaded()
        }

        override fun onAdClicked(ad: Ad) {
            val callback = adClickCallbacks[uuid]
            if (callback != null) {
                callback()
            } else {
                Timber.w("MetaAd: onAdClicked fired for uuid=$uuid but no callback registered")
            }
        }

        override fun onLoggingImpression(ad: Ad) = Unit

        override fun onError(
            ad: Ad?,
            adError: AdError,
        ) {
            // On error the uuid is released from loading, its click handler and view owner are
            // dropped, and the SDK object is destroyed. The failure is recorded so later preloads
            // skip this uuid.
            loadingMetaAds.remove(uuid)
            removeAdClickCallback(uuid)
            adViewOwners.remove(uuid)
            nativeAd.destroy()
            failureTracker.markFailed(uuid, jobKey)

            Timber.w(
                "MetaAd: Ad FAILED to load for uuid=$uuid, placementId=$placementId, " +
                    "errorCode=${adError.errorCode}, errorMessage=${adError.errorMessage}",
            )
            // onAdFailed decides whether the fallback handler gets a chance to fill this slot.
            onAdFailed(uuid, adError)
        }
    }

    /**
     * Claims an ad for loading under [adLoadMutex] so the same uuid is not loaded twice,
     * then starts the load on the main thread.
     */
    private suspend fun loadAd(
        uuid: String,
        placementId: String,
        metaBidPayload: String?,
        showVisuals: Boolean,
        jobKey: String? = null,
        onLoaded: () -> Unit,
    ) {
        val shouldProceed =
            adLoadMutex.withLock {
                // With a null jobKey the per-job set is empty, so only permanent failures, loaded
                // ads or in-flight loads block the claim.
                val failedInJob = jobKey?.let { failureTracker.failedInJob(it) } ?: emptySet()
                if (
                    uuid in failedInJob ||
                    failureTracker.isPermanentlyFailed(uuid) ||
                    loadedMetaAds.containsKey(uuid) ||
                    loadingMetaAds.containsKey(uuid)
                ) {
                    false
                } else {
                    loadingMetaAds[uuid] = true
                    true
                }
            }

        if (!shouldProceed) {
            return
        }

        // This check runs after the claim, so the claim is released here. That lets the next
        // database emission in preloadMetaAds try this uuid again.
        if (!AudienceNetworkAds.isInitialized(context)) {
            Timber.w(
                "MetaAd: SDK not initialized yet, skipping ad load for uuid=$uuid. Will retry on next DB emission.",
            )
            loadingMetaAds.remove(uuid)
            return
        }

        // SDK ads are built and loaded on the main dispatcher. loadAd returns as soon as this is
        // launched, and the result arrives later through the listener.
        scope.launch(mainDispatcher) {
            // showVisuals picks NativeAd or NativeBannerAd. Both get the same listener and the
            // same optional bid.
            if (showVisuals) {
                val nativeAd = NativeAd(context, placementId)
                nativeAd.buildLoadAdConfig().apply {
                    withAdListener(MetaNativeAdListener(uuid, nativeAd, placementId, jobKey, onLoaded))
                    // A null or empty bid payload loads the placement without a bid.
                    if (!metaBidPayload.isNullOrEmpty()) {
                        withBid(metaBidPayload)
                    }
                }.build()
                    .also(nativeAd::loadAd)
            } else {
                val nativeBannerAd = NativeBannerAd(context, placementId)
                nativeBannerAd.buildLoadAdConfig().apply {
                    withAdListener(MetaNativeAdListener(uuid, nativeBannerAd, placementId, jobKey, onLoaded))
                    if (!metaBidPayload.isNullOrEmpty()) {
                        withBid(metaBidPayload)
                    }
                }.build()
                    .also(nativeBannerAd::loadAd)
            }
        }
    }

    /**
     * Clears any stored owner, so this handler is ownerless. The owner-checked
     * removeAdClickCallback will not remove it, but the one-argument removal will.
     */
    fun setAdClickCallback(
        uuid: String,
        callback: () -> Unit,
    ) {
        // Locks the same monitor as the @Synchronized overloads, so the owner map and the handler
        // map change together.
        synchronized(this) {
            adClickCallbackOwners.remove(uuid)
            adClickCallbacks[uuid] = callback
        }
    }

    @Synchronized
    fun setAdClickCallback(
        uuid: String,
        owner: Any,
        callback: () -> Unit,
    ) {
        adClickCallbackOwners[uuid] = owner
        adClickCallbacks[uuid] = callback
    }

    fun removeAdClickCallback(uuid: String) {
        synchronized(this) {
            adClickCallbackOwners.remove(uuid)
            adClickCallbacks.remove(uuid)
        }
    }

    /**
     * Removes only when the same owner instance is still registered, so a handler that a newer
     * view replaced stays in place.
     */
    @Synchronized
    fun removeAdClickCallback(
        uuid: String,
        owner: Any,
    ) {
        if (adClickCallbackOwners[uuid] === owner) {
            adClickCallbackOwners.remove(uuid)
            adClickCallbacks.remove(uuid)
        }
    }

    @Synchronized
    fun getAdViewOwner(uuid: String): Any? = adViewOwners[uuid]

    /**
     * Overwrites any previous owner without a check, so the most recent bind wins.
     */
    @Synchronized
    fun markAdViewRegistered(
        uuid: String,
        owner: Any,
    ) {
        adViewOwners[uuid] = owner
    }

    /**
     * The identity check keeps a stale view from clearing the registration of the view that
     * replaced it.
     */
    @Synchronized
    fun removeAdViewRegistration(
        uuid: String,
        owner: Any,
    ) {
        if (adViewOwners[uuid] === owner) {
            adViewOwners.remove(uuid)
        }
    }

    /**
     * Replaces any existing cleanup callback for the uuid, whoever registered it.
     */
    @Synchronized
    fun setAdViewCleanupCallback(
        uuid: String,
        owner: Any,
        callback: () -> Unit,
    ) {
        adViewCleanupCallbacks[uuid] = owner to callback
    }

    /**
     * Removes the callback only when the given owner is the one paired with it.
     */
    @Synchronized
    fun removeAdViewCleanupCallback(
        uuid: String,
        owner: Any,
    ) {
        val callback = adViewCleanupCallbacks[uuid]
        if (callback?.first === owner) {
            adViewCleanupCallbacks.remove(uuid)
        }
    }

    /**
     * Reads the per-account user config, and showVisuals chooses which of its two switches
     * applies.
     */
    private suspend fun isMetaFormatEnabled(
        accountUuid: String,
        showVisuals: Boolean,
    ): Boolean {
        val config =
            remoteConfigsRepository
                .getUserConfig(accountUuid, AdvertisingIdentityConfig::class)
        return if (showVisuals) {
            config.isMetaNativeIBAsEnabled
        } else {
            config.isMetaNativeBannerEnabled
        }
    }

    /**
     * adUnitId is not used. An ad is ready only if it is cached and was loaded less than
     * META_IBA_EXPIRY_TIME ago.
     */
    override fun isAdReady(
        uuid: String,
        adUnitId: String,
    ): Boolean = loadedMetaAds.containsKey(uuid) && !isExpired(uuid)

    override fun isLoadingAd(uuid: String): Boolean = loadingMetaAds.containsKey(uuid)

    fun isPermanentlyFailed(uuid: String): Boolean = failureTracker.isPermanentlyFailed(uuid)

    /**
     * Loads a single endless-list ad without a jobKey, so only permanent failures block it.
     * Success emits an endless-loaded event for this uuid.
     */
    override fun preloadEndlessAd(ibaWithImages: InboxAdWithImages) {
        scope.launch {
            if (!isMetaFormatEnabled(ibaWithImages.adData.accountUuid, ibaWithImages.adData.showVisuals)) {
                return@launch
            }
            loadAd(
                uuid = ibaWithImages.adData.uuid,
                placementId = ibaWithImages.adData.contentUrl,
                metaBidPayload = ibaWithImages.adData.metaBidPayload,
                showVisuals = ibaWithImages.adData.showVisuals,
                onLoaded = { pibaFallbackHandler.emitEndlessPibaLoaded(ibaWithImages.adData.uuid) },
            )
        }
    }

    override fun preloadAds(
        accountId: Long,
        lastAdPositionToLoad: Int,
        folderType: FolderType,
    ) {
        // An unknown account id (null uuid) or a blank uuid starts no job.
        adDependencyProvider.getAccountUuidByAccountId(accountId)?.let { accountUuid ->
            if (accountUuid.isBlank()) return@let
            val folderName = loadedPibaProvider.toFolderString(folderType)
            val jobKey = inboxAdJobKey(accountUuid, folderName)
            // The previous job for this key is cancelled and its per-job failures are reset, so
            // ads that failed in that run are tried again.
            activePreloadJobs[jobKey]?.cancel()
            failureTracker.resetForJob(jobKey)
            val newJob =
                scope.launch {
                    cleanUpExpiredAds()
                    preloadMetaAds(accountUuid, folderType, lastAdPositionToLoad)
                }
            activePreloadJobs[jobKey] = newJob
            // The two-argument remove drops the key only if it still maps to this job, so a
            // cancelled older job finishing late cannot unregister its replacement.
            newJob.invokeOnCompletion {
                activePreloadJobs.remove(jobKey, newJob)
            }
        }
    }

    private suspend fun preloadMetaAds(
        accountUuid: String,
        folderType: FolderType,
        lastAdPositionToLoad: Int,
    ) {
        if (accountUuid.isBlank()) return
        val folderName = loadedPibaProvider.toFolderString(folderType)
        val jobKey = inboxAdJobKey(accountUuid, folderName)
        // Records how far down the list this folder needs ads, for the fallback handler.
        pibaFallbackHandler.updateLastAdPosition(accountUuid, folderName, lastAdPositionToLoad)
        // The current time is read once, when the query flow is created. distinctUntilChanged
        // skips identical lists, and collectLatest abandons processing of a list when a newer one
        // arrives, though loads already launched keep running.
        inboxAdDao
            .getAllInboxAdByAccountUuidFlow(accountUuid, MessageType.META.text, timeRetriever.getCurrentTimeMillis())
            .distinctUntilChanged()
            .collectLatest { metaAds: List<InboxAdData> ->
                val advertisingIdentityConfig =
                    remoteConfigsRepository
                        .getUserConfig(accountUuid, AdvertisingIdentityConfig::class)
                val metaIbaTypeEnabled = advertisingIdentityConfig.isMetaNativeIBAsEnabled
                val metaBannerEnabled = advertisingIdentityConfig.isMetaNativeBannerEnabled

                val currentJobFailed = failureTracker.failedInJob(jobKey)
                // Filters by type switch, loading state, cache state, failures in this job,
                // position and folder. For example, with lastAdPositionToLoad 3, a row at position
                // 5 is skipped until a later preload raises the limit.
                val adsToLoad =
                    metaAds
                        .filter {
                            (it.showVisuals && metaIbaTypeEnabled) ||
                                (!it.showVisuals && metaBannerEnabled)
                        }.filter { !isLoadingAd(it.uuid) }
                        .filter { !loadedMetaAds.containsKey(it.uuid) }
                        .filter { it.uuid !in currentJobFailed }
                        .filter { it.position <= lastAdPositionToLoad }
                        .filter { it.folderType == folderName }

                // With nothing to load, completion is signalled at once so waiters on the handler
                // are not left pending.
                if (adsToLoad.isEmpty()) {
                    pibaFallbackHandler.emitAdLoadFinished()
                    return@collectLatest
                }

                // Each selected uuid is released by allowRetry before its load is attempted.
                adsToLoad.forEach { failureTracker.allowRetry(it.uuid) }

                // The counter is shared by every load started from this list. With 3 ads, the
                // third successful onLoaded brings it to 3 and emits completion once; failed loads
                // report through onAdFailed instead.
                val loadedCount = AtomicInteger(0)
                val totalAdsToLoad = adsToLoad.size
                val onSingleAdLoaded = {
                    val current = loadedCount.incrementAndGet()
                    Timber.v("MetaAd: MetaAd loaded ($current/$totalAdsToLoad)")
                    if (current >= totalAdsToLoad) {
                        pibaFallbackHandler.emitAdLoadFinished()
                    }
                }

                // loadAd suspends only for the mutex and then launches, so the ads load in
                // parallel.
                adsToLoad.forEach { metaAd ->
                    loadAd(
                        uuid = metaAd.uuid,
                        placementId = metaAd.contentUrl,
                        metaBidPayload = metaAd.metaBidPayload,
                        showVisuals = metaAd.showVisuals,
                        jobKey = jobKey,
                        onLoaded = onSingleAdLoaded,
                    )
                }
            }
    }

    internal fun onAdFailed(
        uuid: String,
        adError: AdError,
    ) {
        // No-fill and network errors go to the fallback handler, and completion is emitted only if
        // it handled the slot. Any other error code emits completion immediately.
        if (adError.errorCode in listOf(NO_FILL_ERROR_CODE, NETWORK_ERROR_CODE)) {
            scope.launch {
                val handled = pibaFallbackHandler.handlePibaFallback(uuid)
                if (handled) {
                    pibaFallbackHandler.emitAdLoadFinished()
                }
            }
        } else {
            pibaFallbackHandler.emitAdLoadFinished()
        }
    }

    private fun cleanUpExpiredAds() {
        val expired = mutableListOf<Pair<String, NativeAdBase>>()
        // Expired entries are collected while removeIf deletes them, so callbacks and destruction
        // run after the map iteration ends. For example, loadedAt 0 and now 900000 gives 900000 ≥
        // 900000, which counts as expired.
        loadedMetaAds.entries.removeIf { (uuid, entry) ->
            if (isExpired(uuid)) {
                expired.add(uuid to entry.nativeAd)
                true
            } else {
                false
            }
        }
        expired.forEach { (uuid, ad) ->
            removeAdClickCallback(uuid)
            // The registered view owner is taken and removed. If there is none, the cleanup
            // callback's own owner is used, so that destroyOnMain's identity check lets the
            // cleanup run.
            destroyOnMain(ad, uuid, adViewOwners.remove(uuid) ?: adViewCleanupCallbacks[uuid]?.first)
        }
    }

    /**
     * Reloads a single ad by uuid unless it is cached, in flight or permanently failed. No jobKey
     * is passed, so per-job failures do not block it.
     */
    fun reloadAd(uuid: String) {
        if (
            loadedMetaAds.containsKey(uuid) ||
            loadingMetaAds.containsKey(uuid) ||
            failureTracker.isPermanentlyFailed(uuid)
        ) {
            return
        }

        scope.launch {
            val adData: AdData? =
                inboxAdDao.getInboxAdByUuid(uuid) ?: endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)
            if (adData == null) {
                Timber.d("MetaAd: No ad data found in DB for uuid: $uuid")
                return@launch
            }

            if (!isMetaFormatEnabled(adData.accountUuid, adData.showVisuals)) {
                return@launch
            }

            loadAd(uuid, adData.contentUrl, adData.metaBidPayload, adData.showVisuals, onLoaded = {
                pibaFallbackHandler.emitAdLoadFinished()
            })
        }
    }

    /** Returns the loaded ad for rendering, or null if not cached or expired. */
    fun getCached(uuid: String): NativeAdBase? {
        // Reading an expired entry removes it, drops its click handler and schedules its
        // destruction, so callers never get an ad past its expiry.
        val entry = loadedMetaAds[uuid]
        if (entry != null && isExpired(uuid)) {
            loadedMetaAds.remove(uuid)
            removeAdClickCallback(uuid)
            destroyOnMain(entry.nativeAd, uuid, adViewOwners.remove(uuid) ?: adViewCleanupCallbacks[uuid]?.first)
            return null
        }
        Timber.d("MetaAd: Binding ad view uuid=%s adInfo=%s", uuid, entry?.nativeAd?.toMetaAdLogInfo())
        return entry?.nativeAd
    }

    /**
     * Removes the cached ad entry if it is not registered to another view or click owner
     * and destroys the ad on the main thread.
     *
     * Returns true if the ad was removed and destroyed.
     */
    fun destroyCachedAd(
        uuid: String,
        nativeAd: NativeAdBase,
        owner: Any,
        clickCallbackOwner: Any? = owner,
    ): Boolean =
        synchronized(this) {
            // Refuses while a different view or click owner is registered. A missing registration
            // does not block destruction.
            val registeredViewOwner = adViewOwners[uuid]
            val registeredClickOwner = adClickCallbackOwners[uuid]
            if ((registeredViewOwner != null && registeredViewOwner !== owner) ||
                (registeredClickOwner != null && registeredClickOwner !== clickCallbackOwner)
            ) {
                return@synchronized false
            }

            val entry = loadedMetaAds[uuid] ?: return@synchronized false
            // Requires the cached object to be this exact instance and removes it with
            // remove(uuid, entry). An ad reloaded under the same uuid in the meantime is therefore
            // left alone.
            if (entry.nativeAd !== nativeAd || !loadedMetaAds.remove(uuid, entry)) {
                return@synchronized false
            }

            // A null clickCallbackOwner leaves the click handler registered.
            if (clickCallbackOwner != null) {
                removeAdClickCallback(uuid, clickCallbackOwner)
            }
            removeAdViewRegistration(uuid, owner)
            // The caller's owner is passed on, so its cleanup callback runs before the SDK object
            // is destroyed.
            destroyOnMain(nativeAd, uuid, owner)
            true
        }

    fun createMetaAdItem(adProperties: PibaAdProperties): MailListItem = MailListMetaAdItem.from(adProperties)

    fun createMetaAdPlaceholderItem(adProperties: PibaAdProperties): MailListItem = MailListMetaAdItemPlaceholder.from(adProperties)

    private fun isExpired(uuid: String): Boolean {
        // A uuid with no entry counts as expired. The limit is 15 × 60 × 1000 = 900000 ms.
        val entry = loadedMetaAds[uuid] ?: return true
        return (timeRetriever.getCurrentTimeMillis() - entry.loadedAt) >= META_IBA_EXPIRY_TIME
    }

    private fun destroyOnMain(
        nativeAd: com.facebook.ads.NativeAdBase,
        uuid: String,
        viewOwner: Any?,
    ) {
        scope.launch(mainDispatcher) {
            // The cleanup runs only if its owner is identical to viewOwner. The conditional remove
            // makes sure only one caller runs it. With a null viewOwner the cleanup does not run,
            // but the ad is still destroyed.
            val cleanup = adViewCleanupCallbacks[uuid]
            if (cleanup != null && cleanup.first === viewOwner && adViewCleanupCallbacks.remove(uuid, cleanup)) {
                cleanup.second()
            }
            nativeAd.destroy()
        }
    }

    /**
     * Short description for logs: banner, native with media details, or the class name.
     */
    fun NativeAdBase.toMetaAdLogInfo(): String =
        when (this) {
            is NativeBannerAd -> {
                "NativeBannerAd (banner)"
            }

            is NativeAd -> {
                // Uses the cover image's width×height if present, otherwise "unknown".
                val mediaSize =
                    adCoverImage?.let { image ->
                        "${image.width}x${image.height}"
                    } ?: "unknown"
                "NativeAd (native with visuals) $adCreativeType media=$mediaSize aspectRatio=$aspectRatio"
            }

            else -> {
                this::class.java.simpleName
            }
        }

    internal fun shouldBypassBid(showVisuals: Boolean): Boolean {
        return false
    }

    companion object {
        /** How long a loaded Meta ad stays usable: 15 minutes. */
        val META_IBA_EXPIRY_TIME = 15 * 60 * 1000L
        /**
         * The no-fill code that onAdFailed sends to the fallback handler, together with the SDK's
         * network error code.
         */
        private const val NO_FILL_ERROR_CODE = 1001
        private const val NETWORK_ERROR_CODE = AdError.NETWORK_ERROR_CODE
    }
}
