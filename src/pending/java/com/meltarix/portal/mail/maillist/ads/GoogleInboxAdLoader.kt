/*
 * Loads native inbox ads through the Google Mobile Ads SDK for ad entries stored in the local
 * inbox ad database, and keeps the loaded and loading ads in the shared LoadedPibaProvider. A
 * preload reads the account's stored Google ads, filters them, then for each one marks it as
 * loading, builds an AdRequest and an AdLoader.Builder on a background scope and starts the load
 * on the main dispatcher. The SDK answers through the AdBuilderCallBack methods of this same
 * class. A loaded ad replaces any earlier one for its uuid and has its media aspect ratio written
 * back to the database, while a no-fill or network failure enables a fallback ad. Results go out
 * through companion-level flows that every instance shares.
 */
package com.meltarix.portal.mail.maillist.ads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.ads.GoogleInboxAdLoaderHelper.AdBuilderCallBack
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.tracking.MailListTrackerSections
import dagger.Reusable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Used both as the InboxAdLoader that callers drive and as the AdBuilderCallBack it hands to every
 * AdLoader.Builder, so SDK results come back into this instance; by default its background work
 * runs on Dispatchers.IO.
 */
@Reusable
class GoogleInboxAdLoader(
    private val context: Context,
    private val adLoaderHelper: GoogleInboxAdLoaderHelper,
    private val moduleAdapter: MailListModuleAdapter,
    private val timeRetriever: TimeRetriever,
    inboxAdRoomDatabase: InboxAdRoomDatabase,
    private val tracker: Tracker,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val loadedPibaProvider: LoadedPibaProvider,
    featureManagerModuleAdapter: FeatureManagerModuleAdapter,
    private val adRequestBuilder: AdRequestBuilder,
    private val inboxAdPositioningRepository: InboxAdPositioningRepository
) : AdBuilderCallBack, InboxAdLoader {

    /**
     * Lookups by uuid try this DAO for regular inbox ads first and fall back to endlessInboxAdDao
     * for endless ones.
     */
    private val inboxAdDao = inboxAdRoomDatabase.inboxAdDao()
    private val endlessInboxAdDao = inboxAdRoomDatabase.endlessInboxAdDao()

    private val handler = GoogleInboxAdLoaderSpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)
    /**
     * The SupervisorJob keeps one failed launch from cancelling sibling loads or the scope itself,
     * so later preloads can still run.
     */
    private val scope = CoroutineScope(backgroundDispatcher + SupervisorJob() + handler)
    /**
     * Set by preloadAds and preloadEndlessAd and read only in onAdClicked, so one of them must run
     * first; reading it unset throws UninitializedPropertyAccessException.
     */
    private lateinit var inboxAdClickTracker: InboxAdClickTracker

    companion object {
        /**
         * With replay 0, only collectors subscribed at the moment of emission see AdLoadFinished,
         * and the single buffer slot with DROP_OLDEST means tryEmit never fails; since
         * AdLoadFinished carries no data, losing an older queued one loses nothing.
         */
        internal val onAdLoadedProcessor = MutableSharedFlow<AdLoadFinished>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * As a StateFlow it skips a value equal to the current one, so the same uuid loading twice
         * in a row is announced once, and a new collector gets the latest uuid straight away.
         */
        private val onEndlessPibaLoadedProcessor = MutableStateFlow("")
        /**
         * Holds the latest failed endless ad uuid paired with its fallback uuid; a new collector
         * receives the most recent pair at once.
         */
        private val onEndlessPibaFallBackProcessor = MutableStateFlow(Pair("", ""))
        /**
         * 15 minutes, which is 900,000 ms.
         */
        val GOOGLE_IBA_EXPIRY_TIME = TimeUnit.MINUTES.toMillis(15)
    }

    /**
     * Computed on every read, so each GoogleAdData built from it expires 15 minutes after it was
     * created; with the clock at 1,000,000 ms it yields 1,900,000 ms.
     */
    internal val googleAdExpiryTime: Long
        get() = timeRetriever.currentTimeMillis + GOOGLE_IBA_EXPIRY_TIME

    init {
        // The SDK is initialised only for customers who get ads and have the feature on; a failing
        // init is reported as a handled crash instead of being thrown, so building the loader
        // still succeeds.
        if (
            featureManagerModuleAdapter.isGoogleInboxAdFeatureEnabled() &&
            !featureManagerModuleAdapter.isAdFreeCustomer()
        ) {
            try {
                adLoaderHelper.initMobileAds()
            } catch (exception: Exception) {
                moduleAdapter.submitHandledCrash(
                    exception,
                    "Google Ads SDK init failed!"
                )
            }
        }
    }

    /**
     * False when the provider holds no ad for this uuid, because the null-safe call gives null and
     * null == true is false.
     */
    override fun isAdReady(uuid: String, adUnitId: String): Boolean =
        loadedPibaProvider.getGoogleAd(uuid)?.isPreloaded(adUnitId) == true

    override fun isLoadingAd(uuid: String) = loadedPibaProvider.loadingGoogleAds.containsKey(uuid)

    /**
     * Hands out the shared companion flow itself, so every instance's subscribers see every
     * instance's emissions.
     */
    override fun subscribe(): Flow<AdLoadFinished> {
        return onAdLoadedProcessor
    }

    override fun endlessPibaLoaded(): Flow<String> {
        return onEndlessPibaLoadedProcessor
    }

    override fun endlessPibaFallBack(): Flow<Pair<String, String>> {
        return onEndlessPibaFallBackProcessor
    }

    /**
     * Loads a single endless ad; the one-entry map only turns the uuid and its fresh GoogleAdData
     * into the Map.Entry that loadAd takes, and success is reported on the endless flow instead of
     * onAdLoadedProcessor.
     */
    override fun preloadEndlessAd(
        ibaWithImages: InboxAdWithImages,
        inboxAdClickTracker: InboxAdClickTracker
    ) {
        this.inboxAdClickTracker = inboxAdClickTracker
        scope.launch {
            val index = mapOf(
                ibaWithImages.adData.uuid to loadedPibaProvider.GoogleAdData(
                    unifiedNativeAd = null,
                    expiryTime = googleAdExpiryTime,
                    adUnitId = ibaWithImages.adData.contentUrl,
                    targetingParameter = ibaWithImages.adData.targeting,
                    ppid = ibaWithImages.adData.ppid,
                    folder = ibaWithImages.adData.folderType,
                    position = ibaWithImages.adData.position
                )
            ).entries.first()
            loadAd(
                index,
                ibaWithImages.adData.accountUuid
            ) {
                Timber.d("EndlessIba: Google ad loaded for uuid: ${ibaWithImages.adData.uuid}")
                onEndlessPibaLoadedProcessor.update { ibaWithImages.adData.uuid }
            }
        }
    }

    /**
     * The current time is read once, when this flow is built, and passed to the query, not re-read
     * on each emission; distinctUntilChanged drops repeated identical results before the closure
     * receives them.
     */
    private fun getValidGoogleAdsFromDB(accountUuid: String): Flow<Map<String, LoadedPibaProvider.GoogleAdData>> =
        GoogleInboxAdLoaderGetValidGoogleAdsFromDBInlinedMapClosure(
            inboxAdDao
                .getAllInboxAdByAccountUuidFlow(
                    accountUuid, MessageType.GOOGLE.text,
                    timeRetriever.currentTimeMillis
                )
                .distinctUntilChanged(),
            this
        )

    /**
     * Resolving the account uuid needs the background scope, so it and the whole preload run
     * inside a launched coroutine.
     */
    override fun preloadAds(
        accountId: Long,
        lastAdPositionToLoad: Int,
        folderType: FolderType,
        inboxAdClickTracker: InboxAdClickTracker
    ) {
        this.inboxAdClickTracker = inboxAdClickTracker
        scope.launch {
            val accountUuid = moduleAdapter.getAccountUUID(accountId)
            preloadGoogleAds(
                accountUuid = accountUuid,
                folderType = folderType,
                lastAdPositionToLoad = lastAdPositionToLoad
            )
        }
    }

    private suspend fun preloadGoogleAds(
        accountUuid: String,
        folderType: FolderType,
        lastAdPositionToLoad: Int
    ) {
        if (accountUuid.isBlank()) {
            Timber.d("Return from preloadGoogleAds because accountUuid is blank")
            return
        }

        // collectLatest cancels the work for a previous DB emission when a new one arrives, and
        // adsPreloadedCount is kept per emission, so counts from an older batch don't carry into
        // the next.
        getValidGoogleAdsFromDB(accountUuid).collectLatest { adsFromDb ->
            var adsPreloadedCount = 0
            // Keeps only ads that are not loading, not expired, not already loaded, at or before
            // the last position and in the requested folder; with lastAdPositionToLoad 10 and
            // eligible ads at positions 3, 8 and 12, only 3 and 8 remain, so adsToPreload.size is
            // 2.
            val adsToPreload = adsFromDb.asSequence()
                .filterNot { isLoadingAd(it.key) }
                .filterNot { it.value.isExpired() }
                .filterNot { loadedPibaProvider.loadedGoogleAds.containsKey(it.key) }
                .filter { it.value.position <= lastAdPositionToLoad }
                .filter { it.value.folder == loadedPibaProvider.toFolderString(folderType) }
                .toSet()

            // Every callback in this batch increments the same captured counter; with two ads to
            // preload, AdLoadFinished is emitted when the second callback runs, not the first.
            adsToPreload.forEach { adData ->
                loadAd(
                    adData,
                    accountUuid
                ) {
                    adsPreloadedCount += 1
                    Timber.v("UnifiedNativeAd loaded")
                    if (adsPreloadedCount >= adsToPreload.size) {
                        Timber.v("Enough ads loaded -> Call onAdLoadedProcessor.tryEmit")
                        onAdLoadedProcessor.tryEmit(AdLoadFinished)
                    }
                }
            }
        }
    }

    /**
     * The !! calls rely on the containsKey check just before them; an ad that is loaded but
     * expired gives null, the same as an unknown uuid.
     */
    fun getCached(uuid: String): NativeAd? =
        if (loadedPibaProvider.loadedGoogleAds.containsKey(uuid) &&
            loadedPibaProvider.getGoogleAd(uuid)!!.isNotExpired()
        ) {
            loadedPibaProvider.getGoogleAd(uuid)!!.unifiedNativeAd
        } else {
            null
        }

    /**
     * This check avoids launching a coroutine for a known uuid; loadAd repeats it under the lock,
     * which is what keeps concurrent loads apart.
     */
    fun reloadAd(uuid: String) {
        if (loadedPibaProvider.loadedGoogleAds.containsKey(uuid) ||
            loadedPibaProvider.loadingGoogleAds.containsKey(uuid)
        ) {
            return // already loaded or loading
        }
        scope.launch {
            // The regular table is checked first, so a uuid present in both resolves to the
            // regular ad.
            val data =
                inboxAdDao.getInboxAdByUuid(uuid) ?: endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)
            if (data == null) {
                Timber.d("reloadAd: No ad data found in DB for uuid: $uuid")
                return@launch
            }
            // The reloaded entry gets a new 15-minute expiry, and unifiedNativeAd stays null until
            // the SDK delivers an ad.
            val adData = mapOf(
                uuid to loadedPibaProvider.GoogleAdData(
                    unifiedNativeAd = null,
                    expiryTime = googleAdExpiryTime,
                    targetingParameter = data.targeting,
                    adUnitId = data.contentUrl,
                    ppid = data.ppid,
                    folder = data.folderType,
                    position = data.position
                )
            ).asSequence().first()
            Timber.d("reloadAd: Reloading Google ad for uuid: $uuid")
            loadAd(
                adMap = adData,
                accountUuid = data.accountUuid
            ) {
                Timber.d("reloadAd: Google ad reloaded for uuid: $uuid")
                // Unlike an endless preload, a reload always reports on onAdLoadedProcessor,
                // whichever table the ad came from.
                onAdLoadedProcessor.tryEmit(AdLoadFinished)
            }
        }
    }

    /**
     * The check and the loading mark happen together under synchronized(loadedPibaProvider), so of
     * two callers for the same uuid only the first starts a load and the second returns; the
     * success callback is stored with the loading mark.
     */
    private suspend fun loadAd(
        adMap: Map.Entry<String, LoadedPibaProvider.GoogleAdData>,
        accountUuid: String,
        googleInboxAdLoaded: (NativeAd) -> Unit
    ) {
        synchronized(loadedPibaProvider) {
            if (loadedPibaProvider.loadedGoogleAds.containsKey(adMap.key) ||
                loadedPibaProvider.loadingGoogleAds.containsKey(adMap.key)
            ) {
                return // already loaded or loading
            }
            loadedPibaProvider.addLoadingGoogleAds(
                adMap.key,
                googleInboxAdLoaded
            )
        }
        val adRequest = adRequestBuilder.createInboxAdRequest(
            accountUuid,
            adMap.value.targetingParameter,
            adMap.value.ppid
        )
        val adLoaderBuilder = provideGoogleAdBuilder(
            adMap.value.adUnitId,
            this,
            adMap.key,
            adMap.value.ppid,
            adMap.value.folder,
            adMap.value.position
        )
        // Without this removal the uuid would stay marked as loading, and both preloadGoogleAds
        // and reloadAd would skip it from then on.
        if (adLoaderBuilder == null) {
            loadedPibaProvider.removeLoadingGoogleAds(adMap.key)
            return
        }
        // The SDK load call is made on the main dispatcher while request building stays on the
        // background scope.
        withContext(Dispatchers.Main) {
            adLoaderHelper.loadAd(adRequest, adLoaderBuilder)
        }
    }

    private fun provideGoogleAdBuilder(
        adUnitId: String,
        googleInboxAdLoaderCallBack: AdBuilderCallBack,
        uuid: String,
        ppid: String,
        folder: String,
        position: Int
    ): AdLoader.Builder? {
        // A failure while building returns null instead of throwing, so one bad ad unit id doesn't
        // cancel the preload loop; loadAd then clears the loading mark it set.
        return try {
            // The native ad handler passes the captured uuid, unit id, ppid, folder and position
            // to the callback, so results stay tied to the ad entry that requested them.
            AdLoader.Builder(
                context,
                adUnitId
            )
                .forNativeAd { nativeAd ->
                    googleInboxAdLoaderCallBack.onUnifiedAdLoaded(
                        uuid,
                        adUnitId, nativeAd, ppid, folder, position
                    )
                }
                .withAdListener(GoogleInboxAdLoaderProvideGoogleAdBuilderClosure2(googleInboxAdLoaderCallBack, uuid))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
                )
        } catch (exception: Exception) {
            Timber.w(exception, "Unable to preload Google ads")
            null
        }
    }

    override fun onUnifiedAdLoaded(
        uuid: String,
        adUnitId: String,
        nativeAd: NativeAd,
        ppid: String,
        folder: String,
        position: Int
    ) {
        Timber.d("New Google ad: $nativeAd")

        // Destroys the NativeAd previously held for this uuid and removes it before the new one
        // takes over, so the old one isn't leaked nor handed out while the lookup runs.
        loadedPibaProvider.getGoogleAd(uuid)?.unifiedNativeAd?.destroy()
        loadedPibaProvider.removeGoogleAd(uuid)
        // The database write and the lookup run on the background scope, since DAO calls must not
        // block the SDK's thread.
        scope.launch {
            val iba =
                inboxAdDao.getInboxAdByUuid(uuid)
                    ?: endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)
            // The entity type decides which DAO records the aspect ratio; an ad without media
            // content stores 0f, and a uuid found in neither table updates nothing and leaves
            // targetingParams null.
            if (iba is InboxAdData) {
                inboxAdDao.updatePgaAspectRatio(
                    uuid,
                    nativeAd.mediaContent?.aspectRatio ?: 0f
                )
            } else if (iba is EndlessInboxAdDataEntity) {
                endlessInboxAdDao.updatePgaAspectRatio(
                    uuid,
                    nativeAd.mediaContent?.aspectRatio ?: 0f
                )
            }
            val targetingParams = iba?.targeting
            // The remaining work for the new ad continues on the main dispatcher inside the
            // closure given the ad, its unit id, targeting, ppid, folder and position.
            withContext(
                Dispatchers.Main,
                GoogleInboxAdLoaderOnUnifiedAdLoadedClosure1x1x1(
                    uuid,
                    this@GoogleInboxAdLoader,
                    nativeAd,
                    adUnitId,
                    targetingParams,
                    ppid,
                    folder,
                    position
                )
            )
        }
    }

    /**
     * Both steps run in one coroutine, so the ad is marked as read before the click tracker
     * records the click.
     */
    override fun onAdClicked(uuid: String) {
        Timber.d("onAdClicked for $uuid")
        scope.launch {
            trackAdClicked(uuid)

            inboxAdClickTracker.trackAdClicked(uuid)
        }
    }

    override fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError) {
        Timber.w("Ad with uuid $uuid failed to load ${loadAdError.code}")
        // Clearing the loading mark first lets reloadAd or a later preload try this uuid again,
        // whatever the error code.
        loadedPibaProvider.removeLoadingGoogleAds(uuid)

        // Only no-fill and network errors lead to tracking and fallback; other codes stop after
        // the loading mark is cleared.
        if (loadAdError.code in listOf(AdRequest.ERROR_CODE_NO_FILL, AdRequest.ERROR_CODE_NETWORK_ERROR)) {
            scope.launch {
                val inboxAd = inboxAdDao.getInboxAdByUuid(uuid)
                    ?: endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)
                    ?: run {
                        Timber.d("Return from onAdFailedToLoad because inboxAd is null")
                        return@launch
                    }

                // When the account uuid has no account id, the no-fill tracking call is skipped
                // but the fallback still runs.
                moduleAdapter.getAccountId(inboxAd.accountUuid)
                    ?.let {
                        tracker.callTracker(
                            it.toLong(),
                            MailListTrackerSections.PROGRAMMATIC_INBOX_AD_NO_FILL
                        )
                    }

                Timber.d("Try to enable the fallback for $inboxAd")
                // For a regular ad the ads are refreshed only when enableFallbackOf reports true;
                // anything else is treated as an endless ad and its result goes out on the
                // fallback flow.
                if (inboxAd is InboxAdData) {
                    if (inboxAdDao.enableFallbackOf(inboxAd)) {
                        Timber.d("Enabled fallback")
                        moduleAdapter.refreshInboxAds(inboxAd.accountUuid)
                    }
                } else {
                    (inboxAd as EndlessInboxAdDataEntity).let { endlessInboxAd ->
                        val fallbackAd = endlessInboxAdDao.enableFallbackOf(endlessInboxAd)
                        // failed ad uuid paired with the uuid of its fallback, empty if there is none
                        onEndlessPibaFallBackProcessor.update {
                            endlessInboxAd.uuid to (fallbackAd?.uuid ?: "")
                        }
                    }
                }

                // The regular table is queried for the account and folder even when the failed ad
                // was an endless one; with nothing left, the positioning data is deleted and a new
                // placement is requested.
                val adsLeft =
                    inboxAdDao.getAllInboxAdByAccountUuidWithoutFilter(
                        inboxAd.accountUuid,
                        inboxAd.folderType
                    )

                if (adsLeft.isEmpty()) {
                    Timber.d("No ads left after failure, emit AdLoadFinished")
                    inboxAdPositioningRepository.deletePositioningData(
                        inboxAd.folderType,
                        inboxAd.accountUuid
                    )
                    moduleAdapter.retrieveAdPlacementForFolderTypeOnDemand(
                        inboxAd.accountUuid,
                        inboxAd.folderType
                    )
                }

                // Final step on the main dispatcher, run whether or not any ads are left.
                withContext(Dispatchers.Main, GoogleInboxAdLoaderOnAdFailedToLoadClosure1x3())
            }
        }
    }

    /**
     * Waits for the read-marking work that the helper provides for this uuid before the log line
     * runs.
     */
    private suspend fun trackAdClicked(uuid: String) {
        adLoaderHelper.provideInboxRead(uuid).doWork()
        Timber.d("marked IBA as read")
    }
}
