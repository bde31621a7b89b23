/*
 * Shows a privacy page in a WebView, taking its title and URL as string resource IDs from the
 * intent that newIntent builds. onCreate injects dependencies, pads the container and the WebView
 * for system bars and cutouts, sets up the WebView, then loads the URL or finishes if none was
 * given. Links the page tries to open in a new window after a user gesture go to custom tabs
 * instead. The WebView is destroyed along with the activity.
 */
package com.meltarix.portal.ui.preferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.BaseActivity
import com.meltarix.portal.ui.utils.WebviewDayNightHandler
import javax.inject.Inject
import timber.log.Timber

class DataPrivacyActivity : BaseActivity() {

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var webviewDayNightHandler: WebviewDayNightHandler

    private var privacyWebview: WebView? = null
    override val screenName = "privacy"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = getStatusBarStyle())
        updateNavBarContrastForOrientation()
        ComponentProvider.getApplicationComponent().inject(this)
        setContentView(R.layout.privacy_activity)
        setupToolbar()
        // Without the extra, the title falls back to R.string.privacy_pref_title.
        title = getString(intent.getIntExtra(PRIVACY_TITLE_RESOURCE, R.string.privacy_pref_title))

        // The container takes the horizontal insets and the WebView takes the bottom one, so each
        // side is padded only once.
        findViewById<FrameLayout?>(R.id.webview_container)?.setPaddingInsetUpdateListener(
            insetsType = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
            sides = InsetsSides.Horizontal
        )
        privacyWebview = findViewById<WebView?>(R.id.privacy_webview)?.apply {
            // Lets the page scroll under the bottom padding instead of being cut off at it.
            clipToPadding = false
            setPaddingInsetUpdateListener(
                insetsType = WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
                sides = InsetsSides.Bottom
            )
            // A plain WebViewClient keeps ordinary link navigation inside this WebView.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?,
                ): Boolean {
                    val result = view?.hitTestResult
                    // For link hit types, extra holds the link URL; orEmpty turns a null extra
                    // into "".
                    val data = result?.extra.orEmpty()

                    return if (result == null || !isUserGesture || result.type == WebView.HitTestResult.UNKNOWN_TYPE) {
                        false
                    } else {
                        // An empty extra still returns true, so the request is consumed and
                        // nothing opens.
                        if (data.isNotEmpty()) {
                            openChromeCustomTabs(data)
                        }
                        true
                    }
                }
            }
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.userAgentString = this@DataPrivacyActivity.getWebViewUserAgent(settings).value
            settings.setSupportMultipleWindows(true)
            settings.allowContentAccess = false

            webviewDayNightHandler.applyDayAndNightSettingFromConfiguration(resources, settings)
        }

        // -1 is the missing-value default, so both an absent extra and an explicit -1 lead to
        // finish.
        if (intent.hasExtra(PRIVACY_URL_RESOURCE) && intent.getIntExtra(PRIVACY_URL_RESOURCE, -1) != -1) {
            privacyWebview?.loadUrl(getString(intent.getIntExtra(PRIVACY_URL_RESOURCE, -1)))
        } else {
            Timber.e("No privacy url resource provided to the activity, closing")
            finish()
        }
    }

    private fun openChromeCustomTabs(url: String) {
        customTabsLauncher.launch(url = url, activity = this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true for every item marks each menu selection as handled, not only home.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's native resources; the field stays null when the view was not
        // found.
        privacyWebview?.destroy()
    }

    companion object {
        private const val PRIVACY_TITLE_RESOURCE = "privacy_title_resource"
        private const val PRIVACY_URL_RESOURCE = "privacy_url_resource"

        fun newIntent(context: Context, privacyTitleResource: Int, privacyUrlResource: Int): Intent {
            return Intent(context, DataPrivacyActivity::class.java).apply {
                putExtra(PRIVACY_TITLE_RESOURCE, privacyTitleResource)
                putExtra(PRIVACY_URL_RESOURCE, privacyUrlResource)
            }
        }
    }
}
