/*
 * Exposes a JavaScript bridge for a WebView: page script can read the settings as JSON and report
 * show, close, readiness and data-change events. Each event method logs at verbose level and then
 * hands its call, with any argument unchanged, straight to the listener. No state is kept besides
 * the settings and the JSON mapper.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.webkit.JavascriptInterface
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import timber.log.Timber

class PermissionPlayOutWebInterface(
    private val pppSettings: PPPSettings,
    private val listener: PermissionPlayOutWebInterfaceListener
) {

    /**
     * The Kotlin module lets Jackson serialize Kotlin classes such as data classes.
     */
    private val objectMapper = ObjectMapper().registerKotlinModule()

    interface PermissionPlayOutWebInterfaceListener {
        fun showWebView()
        // Each overload with a tracking-data string has a matching bridge method below that passes
        // the string on unchanged.
        fun showWebView(layerTrackingData: String)
        fun closeWebView()
        fun closeWebView(layerTrackingData: String)
        fun permissionClientReady()
        fun onDataChanged(data: String)
    }

    /**
     * The settings are serialized anew on each call, so the page sees their field values as of
     * that moment.
     */
    @JavascriptInterface
    fun getSettings(): String = objectMapper.writeValueAsString(pppSettings)

    @JavascriptInterface
    fun showWebView() {
        Timber.v("showWebView")
        listener.showWebView()
    }

    @JavascriptInterface
    fun showWebView(layerTrackingData: String) {
        Timber.v("showWebView $layerTrackingData")
        listener.showWebView(layerTrackingData)
    }

    @JavascriptInterface
    fun closeWebView() {
        Timber.v("closeWebView")
        listener.closeWebView()
    }

    @JavascriptInterface
    fun closeWebView(layerTrackingData: String) {
        Timber.v("closeWebView $layerTrackingData")
        listener.closeWebView(layerTrackingData)
    }

    @JavascriptInterface
    fun permissionClientReady() {
        Timber.v("PermissionClientReady")
        listener.permissionClientReady()
    }

    @JavascriptInterface
    fun onDataChanged(data: String) {
        Timber.v("onDataChanged $data")
        listener.onDataChanged(data)
    }

    companion object {

        /**
         * This is the name the bridge can be registered under for page script, for example as the
         * second argument of addJavascriptInterface.
         */
        const val NAME = "MaM_Mail_App"
    }
}
