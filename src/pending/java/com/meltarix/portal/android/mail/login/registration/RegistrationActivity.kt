/*
 * Hosts the registration web page in a WebView and returns the outcome to the caller as an
 * activity result. onCreate injects dependencies, binds views, configures the WebView and then
 * starts an asynchronous load of the registration URL. The page can pass credentials through a
 * JavaScript bridge, and they are kept only while the current page's origin equals the
 * registration URL's origin. The screen closes on toolbar navigation, on back with no history, or
 * when the page navigates to the close URL; the result carries the stored email and password and
 * whether to continue automatically.
 */
package com.meltarix.portal.android.mail.login.registration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.registration.chimera.RegistrationWebInterface
import com.meltarix.portal.android.mail.login.registration.chimera.WebAppHeaderProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 0)
class RegistrationActivity : AppCompatActivity(), RegistrationWebInterface.UserCredentialListener {

    /**
     * Set only by handleCredentials and read when the screen closes; null until the page supplies
     * it.
     */
    private var email: String? = null

    private var password: String? = null

    /**
     * Origin of the registration URL, assigned in the load coroutine; volatile because the
     * JavaScript bridge may call handleCredentials on a thread other than the main one.
     */
    @Volatile
    private var registrationOrigin: String? = null

    /**
     * Origin of the page currently loading, updated on each onPageStarted; null when the URL has
     * no host.
     */
    @Volatile
    private var currentPageOrigin: String? = null

    private lateinit var toolbar: Toolbar

    private lateinit var webView: WebView

    private lateinit var progressBar: ProgressBar

    companion object {
        const val REGISTRATION_DEBUG_PREFERENCES = "registration_debug"
        const val REGISTRATION_OVERRIDE_DEBUG_ENABLED = "registration_override_debug_enabled"
        const val REGISTRATION_DEBUG_URL = "registration_debug_url"
        const val EXTRA_EMAIL = "extra_email"
        const val EXTRA_PASSWORD = "extra_password"
        const val EXTRA_AUTO_CONTINUE = "extra_auto-continue"
        const val TAG = "RegistrationActivity"
        private const val REG_FINISHED_JAVASCRIPT_INTERFACE_NAME = "MaM_Mail_App"
        private const val TARGET_BLANK_QUERY_PARAMETER = "target=_blank"

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, RegistrationActivity::class.java)
    }

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var installReferrerHelper: InstallReferrerHelper

    @Inject
    lateinit var headerProvider: WebAppHeaderProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before prepareWebView and loadWebViewContent, which use the injected
        // headerProvider and installReferrerHelper.
        LoginModule.getLoginInjectionComponent().inject(this)

        setContentView(R.layout.activity_registration)
        progressBar = findViewById(R.id.progress_bar)
        toolbar = findViewById(R.id.toolbar)
        webView = findViewById(R.id.registration_webview)

        setupToolbar()
        prepareWebView()
        loadWebViewContent()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun prepareWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowContentAccess = false
            // Extends the WebView's default user agent rather than replacing it.
            userAgentString = headerProvider.generateWebAppUserAgent(userAgentString!!)
        }
        // Exposes the bridge to page scripts under this name; it calls back into handleCredentials
        // on this activity.
        webView.addJavascriptInterface(RegistrationWebInterface(this), REG_FINISHED_JAVASCRIPT_INTERFACE_NAME)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress

                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                }
            }
        }
        webView.webViewClient = CustomWebViewClient()
        setUpWebViewBackAction()
    }

    private fun loadWebViewContent() {
        // Runs in lifecycleScope, so the load is dropped if the activity is destroyed first;
        // registrationOrigin is set before loadUrl so credential checks have a value to compare
        // against.
        lifecycleScope.launch {
            val registrationUrl = installReferrerHelper.getRegistrationUri()
            registrationOrigin = originOf(registrationUrl)

            webView.loadUrl(registrationUrl, getAdditionalHeaders())
        }
    }

    private fun isDebugUrlOverridden(): Boolean {
        val registrationPrefs = getSharedPreferences(REGISTRATION_DEBUG_PREFERENCES, MODE_PRIVATE)
        return registrationPrefs.getBoolean(REGISTRATION_OVERRIDE_DEBUG_ENABLED, false)
    }

    private fun setUpWebViewBackAction() {
        webView.isFocusableInTouchMode = true
        webView.requestFocus()
        webView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                handleBackPress()
                true
            } else {
                false
            }
        }
    }

    /**
     * Steps back through the WebView history first and closes with auto-continue off only when
     * there is none.
     */
    private fun handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            closeRegistration(false)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.login_register_label)
        toolbar.setNavigationOnClickListener { closeRegistration(false) }
    }

    private fun getAdditionalHeaders(): Map<String, String> {
        val additionalHeaders = HashMap<String, String>()
        // Sent only with the initial registration request, not with later navigations inside the
        // page.
        additionalHeaders["X-UI-APP"] = headerProvider.xuiAppHeader
        return additionalHeaders
    }

    private fun closeRegistration(continueAutomatically: Boolean) {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_EMAIL, email)
        resultIntent.putExtra(EXTRA_PASSWORD, password)
        resultIntent.putExtra(EXTRA_AUTO_CONTINUE, continueAutomatically)

        // Values are read back from the intent; the result is RESULT_OK only when both are
        // non-empty, e.g. an email with an empty password gives RESULT_CANCELED, though the extras
        // are attached either way.
        val eMail = resultIntent.getStringExtra(EXTRA_EMAIL)
        val password = resultIntent.getStringExtra(EXTRA_PASSWORD)

        if (eMail.isNullOrEmpty() || password.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED, resultIntent)
        } else {
            setResult(Activity.RESULT_OK, resultIntent)

        }
        finish()
    }

    /**
     * May be called from the JavaScript bridge; values are stored only while the page shown comes
     * from the registration origin, and used when the screen closes.
     */
    override fun handleCredentials(email: String?, password: String?) {
        // The volatile field is read once so both checks use one value; a null origin, as for a
        // host-less URL, rejects the call.
        val origin = currentPageOrigin
        if (origin == null || origin != registrationOrigin) {
            return
        }
        this.email = email
        this.password = password
    }

    private fun originOf(url: String?): String? {
        if (url == null) return null
        val uri = Uri.parse(url)
        val host = uri.host ?: return null
        return "${uri.scheme}://$host:${uri.port}"
    }

    private fun matchesTargetBlankUri(url: String?): Boolean {
        // Matches the text anywhere in the URL, e.g. in the query or in a fragment.
        return url != null && url.contains(other = TARGET_BLANK_QUERY_PARAMETER)
    }

    private fun matchesCloseUri(url: String?): Boolean {
        return (url != null &&
            url.startsWith(prefix = "https://mobileapp.action.invalid/?mobileAction=mobile:registration:close"))
    }

    private fun startChromeTab(url: String) {
        customTabsLauncher.launch(url, this)
    }

    private inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Updated on every page start so handleCredentials always compares against the page
            // now loading.
            currentPageOrigin = originOf(url)
            // The close URL is caught when its page starts loading, and closing here passes
            // auto-continue on.
            if (matchesCloseUri(url)) {
                Timber.d("onPageStarted: user finished the welcome screen")
                closeRegistration(true)
            }
        }

        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (matchesTargetBlankUri(url)) {
                Timber.d("matchesTargetBlankUri %s", url)
                startChromeTab(url)
                // Returning true stops the WebView from loading the URL itself, since it was
                // opened in a custom tab.
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()

            return if (matchesTargetBlankUri(url)) {
                Timber.d("matchesTargetBlankUri %s", request.url)
                startChromeTab(url)
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
