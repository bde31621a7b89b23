/*
 * Shows a web page, whose URL comes from an intent extra, in a WebView with JavaScript and file
 * and content access turned off, and closes itself when no URL is given. onCreate injects the
 * day/night handler, sets the layout, then configures the toolbar title, the WebView settings and
 * a client that shows the progress bar while a page loads. Up navigation goes through the back
 * dispatcher, and the WebView is destroyed before the activity's own teardown.
 */
package com.meltarix.portal.ui.smartinbox

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.utils.WebviewDayNightHandler
import javax.inject.Inject

internal class SmartInboxPrivacyActivity : AppCompatActivity() {

    /**
     * Filled by the inject call in onCreate; reading it before that throws, because it is
     * lateinit.
     */
    @Inject
    internal lateinit var webviewDayNightHandler: WebviewDayNightHandler
    /**
     * Assigned in onCreate; onDestroy relies on that assignment having happened.
     */
    private lateinit var webViewPrivacy: WebView
    /**
     * These lazy lookups must not be read before setContentView runs in onCreate, or the view
     * lookup finds nothing.
     */
    private val siPrivacyContentLayout: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.si_privacy_content_layout)
    }
    private val toolbar: MaterialToolbar by lazy {
        findViewById<MaterialToolbar>(R.id.toolbar)
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before webviewDayNightHandler is read further down in this method.
        ComponentProvider.getApplicationComponent(this.application as MailApplication).inject(this)
        setContentView(R.layout.activity_smart_inbox_privacy)
        setUpEdgeToEdge()

        setSupportActionBar(toolbar)
        supportActionBar?.let { ab ->
            ab.setHomeButtonEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)

            // A missing extra passes null to setTitle.
            val privacyTitle = intent.getStringExtra(PRIVACY_TITLE)
            ab.setTitle(privacyTitle)
        }
        val progressBar = findViewById<ProgressBar>(R.id.progressbar)
        webViewPrivacy = findViewById(R.id.webview_privacy)
        val webSettings = webViewPrivacy.settings
        // Replaces the default agent with one derived from these settings, before any page loads.
        webSettings.setUserAgentString(getWebViewUserAgent(webSettings).value)

        // These settings are applied before loadUrl, so the first page already loads with scripts
        // and local file or content access off.
        with(webViewPrivacy.settings) {
            setJavaScriptEnabled(false)
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            setAllowFileAccess(false)
            setAllowContentAccess(false)
        }

        webViewPrivacy.setWebViewClient(
            object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // The bar stays visible from each page start until the matching finish
                    // callback hides it.
                    progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progressBar.visibility = View.GONE
                }
            }
        )

        // Applied before loading, using the WebView's resources for the current configuration.
        webviewDayNightHandler.applyDayAndNightSettingFromConfiguration(
            webViewPrivacy.resources,
            webSettings
        )
        val privacyUrl = intent.getStringExtra(PRIVACY_URL)

        // A null or empty URL ends the activity without loading anything; finish() does not stop
        // onCreate, so adjustInsets still runs.
        if (!privacyUrl.isNullOrEmpty()) {
            webViewPrivacy.loadUrl(privacyUrl)
        } else {
            finish()
        }
        adjustInsets()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Sends Up through the same dispatcher as system back, so any registered back
                // callbacks also apply.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Releases the WebView before the superclass teardown.
        webViewPrivacy.destroy()
        super.onDestroy()
    }

    private fun setUpEdgeToEdge() {
        val systemBarStyle = brandedStatusBar()
        enableEdgeToEdge(statusBarStyle = systemBarStyle)
        updateNavBarContrastForOrientation()
    }

    private fun adjustInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        // Pads the content for system bars and display cutouts, with the two masks OR-ed into one
        // type set.
        siPrivacyContentLayout.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
    }
}
