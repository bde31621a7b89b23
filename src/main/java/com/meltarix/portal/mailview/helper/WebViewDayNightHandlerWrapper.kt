/*
 * Applies day or night rendering to WebView settings based on the resources' configuration, and
 * lets callers check for and force light mode.
 */
package com.meltarix.portal.mailview.helper

import android.content.res.Resources
import android.webkit.WebSettings

interface WebViewDayNightHandlerWrapper {
    fun applyDayAndNightSettingFromConfiguration(resources: Resources, settings: WebSettings)
    fun canForceLightMode(res: Resources, webViewSettings: WebSettings): Boolean
    fun forceLightMode(webViewSettings: WebSettings)
}
