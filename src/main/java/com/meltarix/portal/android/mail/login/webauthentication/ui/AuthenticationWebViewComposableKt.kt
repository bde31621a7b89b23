/*
 * Wraps the Accompanist WebView for web login and configures each created WebView before handing
 * it to onCreated. The settings turn on JavaScript, multiple windows, DOM storage, cookies and an
 * app user agent. Where the installed WebView supports it, they also enable WebAuthn for the app.
 * In inspection mode nothing is configured and onCreated is never called.
 */
package com.meltarix.portal.android.mail.login.webauthentication.ui

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun AuthenticationWebView(
    modifier: Modifier = Modifier,
    client: WebAuthenticationClient,
    chromeClient: WebAuthenticationChromeClient,
    state: WebViewState,
    onCreated: (WebView) -> Unit,
) {
    val isPreview = LocalInspectionMode.current

    // Keyed on isPreview and onCreated, so a new setup lambda is built only when either changes.
    val createSettings = remember(isPreview, onCreated) {
        { webView: WebView ->
            // The WebView is not configured in previews
            if (!isPreview) {
                WebView.setWebContentsDebuggingEnabled(false)
                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportMultipleWindows(true)
                webView.settings.userAgentString = webView.context.getWebViewUserAgent(webView.settings).value
                webView.settings.domStorageEnabled = true
                CookieManager.getInstance().setAcceptCookie(true)
                // Passkey support is requested only when this feature check passes; otherwise
                // login proceeds without it and only logs.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_AUTHENTICATION)) {
                    WebSettingsCompat.setWebAuthenticationSupport(
                        webView.settings,
                        WebSettingsCompat.WEB_AUTHENTICATION_SUPPORT_FOR_APP
                    )
                } else {
                    Timber.i("WebView does not support passkeys.")
                }
                // Runs last, so callers receive a WebView whose settings are already applied.
                onCreated(webView)
            }
        }
    }

    WebView(
        state = state,
        modifier = Modifier.fillMaxSize().then(modifier),
        onCreated = createSettings,
        client = client,
        chromeClient = chromeClient,
    )
}
