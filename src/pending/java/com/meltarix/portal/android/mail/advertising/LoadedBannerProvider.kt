/*
 * Caches preloaded banner views by uuid so they can be looked up later. The maps live in the
 * companion object, so every instance shares them. Add replaces any existing mapping for a uuid.
 * Each clear method evicts every entry whose uuid is absent from the given list: it detaches the
 * view from a LinearLayout parent and destroys it on the dispatcher, then drops the map entry and
 * returns the evicted uuids.
 */
package com.meltarix.portal.android.mail.advertising

import android.webkit.WebView
import android.widget.LinearLayout

import com.google.android.gms.ads.admanager.AdManagerAdView

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Provider for accessing preloaded Html WebViews and Google AdViews by uuid.
 */
class LoadedBannerProvider {
    companion object {
        /**
         * These maps last as long as the class stays loaded, not as long as one provider instance.
         */
        private val loadedHtmlWebViews = mutableMapOf<String, WebView>()
        private val loadedGoogleAdViews = mutableMapOf<String, AdManagerAdView>()
    }

    fun addHtmlWebView(uuid: String, webView: WebView) {
        loadedHtmlWebViews[uuid] = webView
    }

    fun addGoogleAdView(uuid: String, adView: AdManagerAdView) {
        loadedGoogleAdViews[uuid] = adView
    }

    fun getHtmlWebViewFor(uuid: String): WebView? {
        return loadedHtmlWebViews[uuid]
    }

    fun getGoogleAdViewFor(uuid: String): AdManagerAdView? {
        return loadedGoogleAdViews[uuid]
    }

    suspend fun clearWebViewIfNotIn(uuids: List<String>, dispatcher: CoroutineDispatcher = Dispatchers.Main): Set<String> {
        // Stale keys are gathered first because removing entries while iterating keys would throw
        // ConcurrentModificationException.
        val tmp = mutableSetOf<String>()
        loadedHtmlWebViews.keys.forEach {
            // Keys {a, b, c} with uuids [b] give {a, c}, and an empty list evicts every entry.
            if (!uuids.contains(it)) {
                tmp.add(it)
            }
        }
        tmp.forEach {
            Timber.d("BannerAd: remove webview ${loadedHtmlWebViews[it]?.tag}")
            // View calls run on the dispatcher, which is Main by default, since views may only be
            // touched on the UI thread. A parent that is not a LinearLayout is left attached.
            withContext(dispatcher) {
                (loadedHtmlWebViews[it]?.parent as? LinearLayout?)?.removeView(loadedHtmlWebViews[it])
                loadedHtmlWebViews[it]?.destroy()
            }
            loadedHtmlWebViews.remove(it)
        }
        // The result is empty when every cached uuid is still wanted.
        return tmp
    }

    suspend fun clearGoogleAdViewIfNotIn(uuids: List<String>, dispatcher: CoroutineDispatcher = Dispatchers.Main): Set<String> {
        val tmp = mutableSetOf<String>()
        loadedGoogleAdViews.keys.forEach {
            if (!uuids.contains(it)) {
                tmp.add(it)
            }
        }
        tmp.forEach {
            Timber.d("BannerAd: remove adView ${loadedGoogleAdViews[it]?.tag}")
            // Same UI-thread detach and destroy as the WebView path, applied to the ad views.
            withContext(dispatcher) {
                (loadedGoogleAdViews[it]?.parent as? LinearLayout?)?.removeView(loadedGoogleAdViews[it])
                loadedGoogleAdViews[it]?.destroy()
            }
            loadedGoogleAdViews.remove(it)
        }
        return tmp
    }
}
