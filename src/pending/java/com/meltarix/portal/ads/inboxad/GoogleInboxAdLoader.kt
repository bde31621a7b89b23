/*
 * Fetches and caches native ads for inbox ad entries, keyed by entry uuid, and tells subscribers
 * through a relay whenever loading or no-fill handling finishes. Targeting maps are read from the
 * inbox ad database on the io scheduler, and the ad request is then started on the main thread
 * through the helper, which reports back through the AdBuilderCallBack methods. loadingAds holds
 * one pending callback per uuid between the request and its result, while ads holds finished ads
 * with an expiry time. Every background subscription goes into one CompositeDisposable, so cleanUp
 * cancels all pending work at once.
 */
package com.meltarix.portal.ads.inboxad

import android.annotation.SuppressLint
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.jakewharton.rxrelay2.PublishRelay
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.util.TimeProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Passes itself as the callback to the helper, so results for every request arrive in
 * onUnifiedAdLoaded, onAdFailedToLoad and onAdClicked below.
 */
class GoogleInboxAdLoader(
    private val adLoaderHelper: GoogleInboxAdLoaderHelper,
    private val preferences: Preferences,
    featureManager: FeatureManager,
    private val timeProvider: TimeProvider,
    private val googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider,
    private val inboxAdRoomDatabase: InboxAdRoomDatabase,
    private val inboxAdDbInserter: InboxAdDbInserter,
    private val tracker: Tracker,
) : GoogleInboxAdLoaderHelper.AdBuilderCallBack {
    private val inboxAdDao = inboxAdRoomDatabase.inboxAdDao()
    /**
     * A relay never emits error or completion, so subscribers only ever receive
     * GoogleAdLoadFinished signals.
     */
    private val onAdLoadedProcessor = PublishRelay.create<GoogleAdLoadFinished>()
    /**
     * Keyed by inbox ad uuid. An entry may be expired but still present, because only cleanUp and
     * a newer load for the same uuid remove entries.
     */
    private val ads = mutableMapOf<String, GoogleAdData>()
    /**
     * A key is present while a request for that uuid is in flight. It is removed after success or
     * after a failure.
     */
    private val loadingAds = mutableMapOf<String, (NativeAd) -> Unit>()
    private var disposeable: CompositeDisposable = CompositeDisposable()

    init {
        if (featureManager.isFeatureEnabled(FeatureEnum.GOOGLE_INBOX_AD)) {
            adLoaderHelper.initMobileAds()
        }
    }

    /**
     * clear() disposes pending subscriptions but leaves the composite usable for later loads. With
     * keepAds = true, cached ads survive, so the UI can keep showing them.
     */
    fun cleanUp(keepAds: Boolean = false) {
        Timber.d("cleanUp existing ads")
        disposeable.clear()
        if (!keepAds) {
            ads.values.forEach { it.unifiedNativeAd?.destroy() }
            ads.clear()
        }
    }

    fun isAdReady(uuid: String, adUnitId: String): Boolean {
        // Returns false when there is no entry, when the entry holds no ad, when the ad has
        // expired, or when it was loaded for a different ad unit.
        return ads[uuid]?.isPreloaded(adUnitId) ?: false
    }

    fun isLoadingAd(uuid: String): Boolean {
        return loadingAds.containsKey(uuid)
    }

    fun subscribe(): Flowable<GoogleAdLoadFinished> {
        return onAdLoadedProcessor
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnError { e -> Timber.e(e, "Error while loading Google ads") }
            .onExceptionResumeNext { /* avoid errors */ }
    }

    fun preloadGoogleAds(accountId: Long) {
        // If no account matches the id, or the account has no uuid, nothing is loaded.
        preferences.getAccount(accountId)?.uuid?.let { preloadGoogleAds(it) }
    }

    @SuppressLint("CheckResult")
    fun preloadGoogleAds(accountUuid: String) {
        if (accountUuid.isNotBlank()) {
            var adsPreloadedCount = 0

            val disposable = Observable.fromCallable {
                // With map plus, in-memory entries replace database entries that share a uuid.
                // Database entries are built with their expiry set to the current time, so the
                // isExpired filter keeps them unless they are already loading.
                getValidGoogleAdsFromDB(accountUuid) + ads
            }.flatMapIterable { it.entries }
                .filter { !isLoadingAd(it.key) } // skip ads that are already loading
                .filter { it.value.isExpired() }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { adsToLoad ->
                        // ads have to be loaded on the main thread
                        adsToLoad.forEach {
                            // Runs once per selected entry on the main thread. All callbacks share
                            // adsPreloadedCount; for example, three ads to load emit a single
                            // event when the third one arrives.
                            loadAd(
                                it.key,
                                it.value.adUnitId,
                                it.value.targetingParameter,
                            ) {
                                adsPreloadedCount++
                                Timber.v("UnifiedNativeAd loaded")
                                // Each load reports once, so this branch fires when the count
                                // reaches the list size, after every ad of the round has loaded.
                                if (adsPreloadedCount >= adsToLoad.size) {
                                    Timber.v("Enough ads loaded -> Call onAdLoadedProcessor.onNext")
                                    onAdLoadedProcessor.accept(GoogleAdLoadFinished())
                                }
                            }
                        }
                    },
                    { t -> Timber.e(t, "Unable to preload Google ads") },
                )
            disposeable.add(disposable)
        }
    }

    /**
     * Only GOOGLE entries are kept. Each entry has no ad yet, and the stored contentUrl goes into
     * the adUnitId field, which is later used as the ad unit to request.
     */
    private fun getValidGoogleAdsFromDB(accountUuid: String): Map<String, GoogleAdData> =
        inboxAdDao.getAllInboxAdByAccountUuid(accountUuid)
            .filter { it.type == MessageType.GOOGLE }
            .associate {
                it.uuid to GoogleAdData(null, timeProvider.currentTimeMillis, it.contentUrl, it.targeting)
            }

    fun getCached(uuid: String): NativeAd? {
        // An expired ad is not returned here, but it also stays in the map.
        if (ads.containsKey(uuid) && ads[uuid]!!.isNotExpired()) {
            return ads[uuid]!!.unifiedNativeAd
        }
        return null
    }

    @SuppressLint("CheckResult")
    fun loadAd(uuid: String, adUnitId: String) {
        // Skips the request when this uuid is already in flight, so a second caller gets no
        // separate callback.
        if (!loadingAds.containsKey(uuid)) {
            disposeable.addAll(
                Observable.fromCallable { inboxAdDao.getInboxAdByUuid(uuid)?.targeting ?: mapOf() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { targeting ->
                        Timber.d("Start loading ad for uuid: $uuid with adUnitId $adUnitId")
                        // Emits one finished event for this single ad once it loads.
                        loadAd(uuid, adUnitId, targeting) {
                            onAdLoadedProcessor.accept(GoogleAdLoadFinished())
                        }
                    }
                    .subscribe(
                        { Timber.i("Google ads loading finished") },
                        { e -> Timber.e(e, "Unable to load Google ads") },
                    ),
            )
        }
    }

    private fun loadAd(
        uuid: String,
        adUnitId: String,
        targetingMap: Map<String, String>,
        googleInboxAdLoaded: (NativeAd) -> Unit,
    ) {
        // The callback has to be registered before the request starts, because onUnifiedAdLoaded
        // looks it up by uuid. A second registration for the same uuid overwrites the first.
        loadingAds[uuid] = googleInboxAdLoaded
        adLoaderHelper.loadAd(uuid, adUnitId, createAdRequest(targetingMap), this)
    }

    @SuppressLint("CheckResult")
    override fun onUnifiedAdLoaded(uuid: String, adUnitId: String, nativeAd: NativeAd) {
        Timber.d("New Google ad: $nativeAd")
        // Any ad already held for this uuid is removed from the map and destroyed before the new
        // one is stored below.
        ads.remove(uuid)?.unifiedNativeAd?.destroy()

        disposeable.addAll(
            Observable.fromCallable { inboxAdDao.getInboxAdByUuid(uuid)?.targeting ?: mapOf() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { targeting ->
                        try {
                            // With the time at 1,000,000 ms, the ad expires at 2,800,000 ms (30
                            // minutes later).
                            val googleAdExpiryTime = getGoogleAdExpiryTime()
                            ads[uuid] = GoogleAdData(nativeAd, googleAdExpiryTime, adUnitId, targeting)
                            // The pending callback runs before its entry is removed. When
                            // loadAd(uuid, adUnitId) did not start the load, no callback is found
                            // and no event is emitted.
                            loadingAds[uuid]?.invoke(nativeAd)
                            loadingAds.remove(uuid)
                            Timber.i("ADS ON UNIFIED LOADED")
                        } catch (e: Exception) {
                            Timber.e(e, "Unable to do stuff in UnifiedAdLoaded")
                        }
                    },
                ) { e -> Timber.e(e, "Unable to do stuff in UnifiedAdLoaded") },
        )
    }

    override fun onAdClicked(uuid: String) {
        Timber.d("onAdClicked for $uuid")
        trackAdClicked(uuid)
    }

    @SuppressLint("CheckResult")
    override fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError) {
        Timber.w("Ad with uuid $uuid failed to load ${loadAdError.code}")
        // The pending callback is dropped without being invoked, so no success signal comes from
        // this request.
        loadingAds.remove(uuid)

        // Only no-fill errors trigger the fallback path. Other error codes are only logged.
        if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL) {
            disposeable.addAll(
                Completable.fromRunnable {
                    // Runs on io. If the uuid has no database entry, nothing is tracked or
                    // refreshed, but the finished event is still emitted.
                    inboxAdDao.getInboxAdByUuid(uuid)?.let { inboxAdEntity ->
                        preferences.getAccount(inboxAdEntity.accountUuid)?.let {
                            tracker.callTracker(it.id, MailTrackerSections.PROGRAMMATIC_INBOX_AD_NO_FILL)
                        }
                        Timber.d("Try to enable the fallback for $inboxAdEntity")
                        // Inbox ads are refreshed for the account only when the DAO reports that a
                        // fallback was enabled.
                        if (inboxAdDao.enableFallbackOf(inboxAdEntity)) {
                            Timber.d("Enabled fallback")
                            inboxAdDbInserter.refreshInboxAds(preferences.getAccount(inboxAdEntity.accountUuid))
                        }
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onAdLoadedProcessor.accept(GoogleAdLoadFinished()) },
                        { e -> Timber.e(e, "Error during no fill handling") },
                    ),
            )
        }
    }

    private fun createAdRequest(targetingMap: Map<String, String>): AdManagerAdRequest {
        val requestBuilder = AdManagerAdRequest.Builder()
        Timber.d("createAdRequest %s", targetingMap.toString())

        val filteredMap = mutableMapOf<String, String>()
        // Entries with empty values are dropped; for example, {a=1, b=""} sends only a=1 as custom
        // targeting.
        targetingMap.forEach {
            if (it.value.isNotEmpty()) {
                filteredMap[it.key] = it.value
            }
        }

        filteredMap.forEach { (k, v) ->
            requestBuilder.addCustomTargeting(k, v)
        }

        // Attaches the personalized-ads consent bundle as AdMob network extras on every request.
        requestBuilder.addNetworkExtrasBundle(
            AdMobAdapter::class.java,
            googlePersonalizedAdsStatusProvider.getPersonalizedAdsBundle(),
        )

        return requestBuilder.build()
    }

    @SuppressLint("CheckResult")
    private fun trackAdClicked(uuid: String) {
        // The command is obtained on the calling thread but runs on io. There is no observeOn, so
        // the log callbacks also run on io.
        val command = adLoaderHelper.provideInboxReadCommand(uuid)
        disposeable.add(
            Completable.fromAction { command.doCommand() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { Timber.d("marked IBA as read") },
                    { e -> Timber.w(e, "An error happened while marking IBA as read") },
                ),
        )
    }

    private fun getGoogleAdExpiryTime(): Long {
        return timeProvider.currentTimeMillis + GOOGLE_IBA_EXPIRY_TIME
    }

    /**
     * Declared inner so the expiry checks can read the outer timeProvider. unifiedNativeAd is null
     * for entries built from the database.
     */
    private inner class GoogleAdData(
        val unifiedNativeAd: NativeAd?,
        val expiresAt: Long,
        val adUnitId: String,
        val targetingParameter: Map<String, String>,
    ) {
        fun isPreloaded(adUnitId: String): Boolean {
            return unifiedNativeAd != null && isNotExpired() && this.adUnitId == adUnitId
        }

        fun isExpired(): Boolean {
            // At exactly expiresAt the ad counts as expired, and isNotExpired is its exact
            // complement.
            return timeProvider.currentTimeMillis >= this.expiresAt
        }

        fun isNotExpired(): Boolean {
            return timeProvider.currentTimeMillis < this.expiresAt
        }
    }

    companion object {
        /**
         * Each loaded ad is treated as valid for 30 minutes from when it is stored.
         */
        val GOOGLE_IBA_EXPIRY_TIME = TimeUnit.MINUTES.toMillis(30)
    }
}
