/*
 * Starts the Google Mobile Ads SDK once and lets every caller wait for the SDK's completion
 * callback. It also forwards native ad loads and WebView registration to GoogleMobileAdsClient. A
 * mutex guards the started flag and the deferred. The first caller starts initialization on the
 * background dispatcher, and all callers await the same deferred, which that callback completes.
 * If starting throws, the flag and the deferred are reset so a later call can try again.
 * registerWebView waits for initialization, while loadAd does not wait and reports any exception
 * through AdDependencyProvider.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import android.content.Context
import android.content.pm.PackageManager.GET_META_DATA
import android.webkit.WebView
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class GoogleInboxAdLoaderHelper @Inject constructor(
    private val context: Context,
    private val adDependencyProvider: AdDependencyProvider,
    private val googleMobileAdsClient: GoogleMobileAdsClient,
    private val backgroundDispatcher: CoroutineDispatcher,
) {

    private var isInitializeStarted = false
    private val initializationMutex = Mutex()
    /**
     * Replaced only after a failed start. A caller still holding the old one gets that failure
     * from await.
     */
    private var initializedDeferred = CompletableDeferred<Unit>()

    /**
     * Starts initialization without waiting for it. A failure reaches the exception handler and is
     * reported as a handled crash instead of escaping the scope.
     */
    fun initMobileAds() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            adDependencyProvider.submitHandledCrash(throwable, "Google Ads SDK init failed!")
        }
        CoroutineScope(backgroundDispatcher + exceptionHandler).launch {
            ensureMobileAdsInitialized()
        }
    }

    suspend fun ensureMobileAdsInitialized() {
        // The lock covers only the check and the start call. The deferred is awaited after the
        // lock is released, so the SDK callback can complete it later while other callers queue
        // behind the same result.
        val deferredToAwait = initializationMutex.withLock {
            if (!isInitializeStarted) {
                isInitializeStarted = true
                val deferred = initializedDeferred
                try {
                    withContext(backgroundDispatcher) {
                        val requestConfiguration = RequestConfiguration.Builder().build()
                        val initializationConfig = InitializationConfig.Builder(getAppId())
                            .setRequestConfiguration(requestConfiguration).build()
                        // The callback can run after initialize returns. The finally block
                        // completes the deferred even if logging the adapter statuses throws.
                        googleMobileAdsClient.initialize(context, initializationConfig) { initializationStatus ->
                            try {
                                val statusMap = initializationStatus.adapterStatusMap
                                for ((adapterClass, status) in statusMap) {
                                    Timber.d("Adapter name: $adapterClass, Description: ${status.description}, Latency: ${status.latency}")
                                }
                            } finally {
                                deferred.complete(Unit)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Fails the deferred for anyone already holding it, then resets the state and
                    // rethrows to this caller.
                    deferred.completeExceptionally(e)
                    // Reset so that a later call can start the initialization again
                    isInitializeStarted = false
                    initializedDeferred = CompletableDeferred()
                    throw e
                }
            }
            // The starter and later callers get the same deferred. For example, a second call made
            // during startup waits on the mutex, finds the flag set, skips the start and returns
            // this deferred.
            initializedDeferred
        }
        deferredToAwait.await()
    }

    suspend fun registerWebView(webView: WebView) {
        ensureMobileAdsInitialized()
        googleMobileAdsClient.registerWebView(webView)
    }

    private fun getAppId(): String {
        // Without GET_META_DATA the returned metaData bundle is null, and the fallback below would
        // be used.
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, GET_META_DATA)
        return applicationInfo.metaData?.getString("com.google.android.gms.ads.APPLICATION_ID") ?: ""
    }

    /**
     * Does not wait for initialization. Results arrive only through the callback, and an exception
     * thrown by the load call is reported instead of propagated.
     */
    fun loadAd(nativeAdRequest: NativeAdRequest, callback: NativeAdLoaderCallback) {
        try {
            googleMobileAdsClient.load(nativeAdRequest, callback)
        } catch (e: Exception) {
            adDependencyProvider.submitHandledCrash(e, "Possibly Google Ads SDK init failed!")
        }
    }

    /**
     * Every method takes a uuid, so each event can be matched to the request it belongs to.
     */
    interface AdBuilderCallBack {
        fun onUnifiedAdLoaded(
            uuid: String,
            adUnitId: String,
            nativeAd: NativeAd,
            ppid: String,
            folder: String,
            position: Int,
        )

        fun onAdClicked(uuid: String)

        fun onAdFailedToLoad(uuid: String, loadAdError: LoadAdError)
    }
}
