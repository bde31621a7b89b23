package com.meltarix.portal.newsletter.ui

import android.webkit.JavascriptInterface

/**
 * JavaScript interface that gives the webview access to an access token. The [getAccessToken] function can be
 * called from the js part of the webview.
 */
class SimpleNewsletterJavaScriptInterface(private val listener: JSInterfaceListener) {

    /**
     * Renaming NAME breaks the web page, because the page calls the bridge by this exact name and
     * Android registers the interface object under it.
     */
    companion object {
        /**
         * Js interface the web part will access via that unique [NAME].
         */
        const val NAME = "MaM_Mail_App"
    }

    /**
     * Supplies the access token handed to the webview.
     */
    interface JSInterfaceListener {

        /**
         * @return Access token as string.
         */
        fun getAccessToken(): String
    }

    /**
     * Function is called from the js part of the webview.
     *
     * @return [access token][JSInterfaceListener.getAccessToken] as String.
     */
    @JavascriptInterface
    fun getAccessToken(): String = listener.getAccessToken()
}
