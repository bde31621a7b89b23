package com.meltarix.portal.android.lib.network.headers

import android.content.Context
import android.webkit.WebSettings
import com.meltarix.android.util.R
import com.meltarix.portal.android.lib.application.appVersion

/**
 * [WebViewUserAgent] takes the user agent string of an existing [WebSettings] and extends it
 * with the app name and app version. The user agent is an HTTP header that
 * is automatically sent with any WebView requests.
 */
@JvmInline
public value class WebViewUserAgent(public val value: String) {

    public companion object {
        public fun from(webViewSettings: WebSettings, context: Context): WebViewUserAgent {
            val appName = context.getString(R.string.xuiapp)
            // A missing app version becomes "0.0.0" so the suffix always has a version.
            val appVersion = context.appVersion() ?: "0.0.0"
            return from(webViewSettings, appName, appVersion)
        }

        public fun from(
            webViewSettings: WebSettings,
            appName: String,
            appVersion: String
        ): WebViewUserAgent {
            // Example: appName "app" and version "1.2" give
            // "[APPNME/app;APPVS/1.2;APPTNME/andall]", added after the system user agent with a
            // space.
            val customUserAgent = "[APPNME/$appName;APPVS/$appVersion;APPTNME/andall]"
            return WebViewUserAgent("${webViewSettings.userAgentString} $customUserAgent")
        }
    }
}
