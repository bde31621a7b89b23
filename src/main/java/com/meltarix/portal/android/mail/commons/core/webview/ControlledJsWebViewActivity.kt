/*
 * Shows one URL full-screen in a WebView whose JavaScript stays off unless the launching intent
 * asks for it. Callers build that intent with getIntent, which stores the URL and the JavaScript
 * flag as extras. onCreate reads them back, builds and shows the WebView, loads the URL, then pads
 * the view by the system bar insets for edge-to-edge drawing. The WebView is held in one field
 * from onCreate until onDestroy destroys it.
 */
package com.meltarix.portal.android.mail.commons.core.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import com.meltarix.portal.android.mail.commons.util.extension.themedEnableEdgeToEdge

@SuppressLint("SetJavaScriptEnabled")
class ControlledJsWebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = initWebView(this)
        setContentView(webView)
        // The !! throws if the URL extra is missing, so the activity must be started with an
        // intent from getIntent.
        webView.loadUrl(intent.getStringExtra(EXTRA_WEB_VIEW_URL)!!)

        adaptForEdgeToEdge()
    }

    private fun initWebView(context: Context): WebView {
        return WebView(context).apply {
            webViewClient = WebViewClient()
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.userAgentString = context.getWebViewUserAgent(settings).value
            settings.allowFileAccess = false

            // Reads the flag that getIntent stores; if the extra is missing it defaults to false,
            // so scripts stay off.
            settings.javaScriptEnabled = intent.getBooleanExtra(EXTRA_WEB_JAVASCRIPT_ENABLED, false)
        }
    }

    private fun adaptForEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(webView) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            val marginLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

            // The top inset becomes a top margin only below API 35; on newer versions no top
            // margin is set here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                marginLayoutParams.topMargin = systemBarsInsets.top
            }
            marginLayoutParams.bottomMargin = systemBarsInsets.bottom
            marginLayoutParams.leftMargin = systemBarsInsets.left
            marginLayoutParams.rightMargin = systemBarsInsets.right

            view.layoutParams = marginLayoutParams

            // Returning CONSUMED stops these insets from being dispatched to child views.
            WindowInsetsCompat.CONSUMED
        }

        themedEnableEdgeToEdge()
    }

    override fun onDestroy() {
        super.onDestroy()

        webView.destroy()
    }

    companion object {
        private const val EXTRA_WEB_VIEW_URL = "extra_web_view_url"
        private const val EXTRA_WEB_JAVASCRIPT_ENABLED = "extra_web_js_enabled"

        @JvmStatic
        fun getIntent(
            context: Context,
            webViewUrl: String,
            isJavaScriptEnabled: Boolean = false
        ): Intent = Intent(
            context,
            ControlledJsWebViewActivity::class.java
        ).apply {
            putExtra(EXTRA_WEB_VIEW_URL, webViewUrl)
            putExtra(EXTRA_WEB_JAVASCRIPT_ENABLED, isJavaScriptEnabled)
        }
    }
}
