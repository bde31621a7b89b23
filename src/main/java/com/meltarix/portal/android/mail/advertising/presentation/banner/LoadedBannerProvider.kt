/*
 * Holds loaded HTML WebView banners and Google AdView banners in two maps keyed by a uuid string,
 * so that a view can be looked up again later. Both maps live in the companion object, so every
 * instance shares the same entries. The clear methods take the uuids still wanted and remove every
 * other entry, detaching each view from a LinearLayout parent and destroying it on the given
 * dispatcher.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

import android.webkit.WebView
import android.widget.LinearLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoadedBannerProvider {

    fun getHtmlWebViewFor(uuid: String): WebView? {
        return loadedHtmlWebViews[uuid]
    }

    fun addHtmlWebView(uuid: String, webView: WebView) {
        loadedHtmlWebViews[uuid] = webView
    }

    /**
     * Returns the removed keys. For example, stored {a, b, c} with uuids [a] returns {b, c}, and
     * an empty list removes everything.
     */
    suspend fun clearWebViewIfNotIn(uuids: List<String>, dispatcher: CoroutineDispatcher = Dispatchers.Main): Set<String> {
        // Keys are collected first so that the map is not changed while its key set is being
        // iterated.
        val removeKeys: MutableSet<String> = mutableSetOf()
        loadedHtmlWebViews.keys.forEach {
            if (uuids.contains(it).not()) {
                removeKeys.add(it)
            }
        }

        // Detach and destroy each stale view on the given dispatcher before forgetting it
        removeKeys.forEach {
            Timber.d("BannerAd: remove webview ${loadedHtmlWebViews[it]?.tag}")
            // Detach and destroy run on the dispatcher, which is Main by default, while the map
            // entry is removed in the caller's context.
            withContext(dispatcher) {
                (loadedHtmlWebViews[it]?.parent as? LinearLayout)?.removeView(loadedHtmlWebViews[it])
                loadedHtmlWebViews[it]?.destroy()
            }
            loadedHtmlWebViews.remove(it)
        }
        return removeKeys
    }

    fun getGoogleAdViewFor(uuid: String): AdView? {
        return loadedGoogleAdViews[uuid]
    }

    fun addGoogleAdView(uuid: String, adView: AdView) {
        loadedGoogleAdViews[uuid] = adView
    }

    /**
     * Uses the same steps as clearWebViewIfNotIn, applied to the AdView map.
     */
    suspend fun clearGoogleAdViewIfNotIn(uuids: List<String>, dispatcher: CoroutineDispatcher = Dispatchers.Main): Set<String> {
        val removeKeys: MutableSet<String> = mutableSetOf()
        loadedGoogleAdViews.keys.forEach {
            if (uuids.contains(it).not()) {
                removeKeys.add(it)
            }
        }

        // Detach and destroy each stale view on the given dispatcher before forgetting it
        removeKeys.forEach {
            Timber.d("BannerAd: remove adView ${loadedGoogleAdViews[it]?.tag}")
            withContext(dispatcher) {
                (loadedGoogleAdViews[it]?.parent as? LinearLayout)?.removeView(loadedGoogleAdViews[it])
                loadedGoogleAdViews[it]?.destroy()
            }
            loadedGoogleAdViews.remove(it)
        }
        return removeKeys
    }

    companion object {
        /**
         * Shared by all instances of the provider.
         */
        internal val loadedHtmlWebViews: MutableMap<String, WebView> = mutableMapOf()
        internal val loadedGoogleAdViews: MutableMap<String, AdView> = mutableMapOf()
    }
}
