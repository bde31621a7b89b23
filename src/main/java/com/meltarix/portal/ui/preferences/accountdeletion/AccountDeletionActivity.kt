/*
 * Shows a web page inside a themed Compose scaffold where the user carries out account deletion,
 * and turns the page's navigation into an activity result. Callers build the launch intent with
 * newIntent, and onCreate reads the URL back out of it after dependency injection. The WebView
 * gets a client that catches two kinds of link. A success marker closes the screen with RESULT_OK,
 * and a mailto link is passed to a mail app before the screen closes with RESULT_CANCELED. The
 * back button also cancels, and any other link loads in the WebView as usual.
 */
package com.meltarix.portal.ui.preferences.accountdeletion

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar
import com.meltarix.portal.android.lib.application.getWebViewUserAgent
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.BaseActivity
import com.meltarix.portal.ui.utils.WebviewDayNightHandler
import javax.inject.Inject

/**
 *  This class provides a webview allowing users to delete their account.
 *  The user is returned to the previous screen if their account is deleted or deletion is aborted.
 *
 */
class AccountDeletionActivity : BaseActivity() {

    override val screenName: String = "account_deletion"

    /**
     * Read by the WebView factory, so it must be injected before setContent runs; otherwise
     * reading this lateinit field throws.
     */
    @Inject
    lateinit var webViewDayNightHandler: WebviewDayNightHandler

    /**
     * Places a top bar with a back button above a full-size WebView padded by the scaffold insets;
     * the three callbacks alone decide how the activity ends.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    private fun AccountDeletionScreen(
        accountDeletionUrl: String,
        onBackButtonClick: () -> Unit,
        onAccountDeleted: () -> Unit,
        onMailToClicked: (String) -> Unit,
    ) {
        Scaffold(
            topBar = {
                LooksTopAppBar(
                    title = { Text(text = stringResource(id = R.string.settings_account_deletion_title)) },
                    navigationIcon = {
                        LooksIconButton(
                            onClick = onBackButtonClick,
                            content = {
                                Icon(
                                    painter = ColorPainter(LooksTheme.colors.onPrimary),
                                    contentDescription = stringResource(id = R.string.back_desc)
                                )
                            }
                        )
                    }
                )
            },
            content = {
                val webViewFactory: (Context) -> WebView = remember(
                    onAccountDeleted,
                    onMailToClicked,
                    this@AccountDeletionActivity
                ) {
                    { context ->
                        WebView(context).apply {
                            // Inside run, this refers to the WebView's settings, so the user-agent
                            // helper below receives the settings object itself.
                            settings.run {
                                javaScriptEnabled = true
                                builtInZoomControls = true
                                displayZoomControls = false
                                userAgentString = context.getWebViewUserAgent(this).value
                                allowContentAccess = false
                            }
                            // Created with the same callbacks that key the remember call, so a new
                            // factory captures the current lambdas.
                            webViewClient = AccountDeletionWebViewClient(
                                onAccountDeleted,
                                onMailToClicked
                            )
                            // Uses the WebView's current resources configuration to pick the light
                            // or dark rendering setting.
                            webViewDayNightHandler.applyDayAndNightSettingFromConfiguration(
                                resources,
                                settings
                            )
                        }
                    }
                }

                AndroidView(
                    factory = webViewFactory,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                    update = { webView ->
                        webView.loadUrl(accountDeletionUrl)
                    }
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so webViewDayNightHandler is set by the time the WebView factory
        // reads it.
        ComponentProvider.getApplicationComponent().inject(this)

        // A launch without the extra, or with a null value, throws here and the screen never
        // shows.
        val accountDeletionUrl = intent.extras?.getString(EXTRA_URL)
            ?: throw IllegalArgumentException("An account deletion url must be provided")

        setContent {
            LooksTheme {
                AccountDeletionScreen(
                    accountDeletionUrl = accountDeletionUrl,
                    onBackButtonClick = {
                        setResult(RESULT_CANCELED)
                        finish()
                    },
                    onAccountDeleted = {
                        setResult(RESULT_OK)
                        finish()
                    },
                    onMailToClicked = {
                        try {
                            // ACTION_SENDTO with the full mailto URI lets the mail app fill in the
                            // recipient and any query fields.
                            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(it)))
                        } catch (e: ActivityNotFoundException) {
                            // No app on the device handles mail links; the screen closes as usual.
                        }
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                )
            }
        }
    }

    companion object {

        private const val EXTRA_URL = "extra-url"

        /**
         * Stores the URL under EXTRA_URL, which is the key onCreate requires.
         */
        fun newIntent(context: Context, accountDeletionUrl: String): Intent {
            return Intent(context, AccountDeletionActivity::class.java).apply {
                putExtra(EXTRA_URL, accountDeletionUrl)
            }
        }
    }

    /**
     * Handles only top-level navigations that pass through shouldOverrideUrlLoading; all other
     * loads reach the default client behaviour.
     */
    private class AccountDeletionWebViewClient(
        private val onAccountDeleted: () -> Unit,
        private val onMaiTo: (String) -> Unit,
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            request.url.toString().let {
                when {
                    // A prefix match, so a URL with a path or query after the marker also counts
                    // as success, for example the marker followed by "?id=1". Returning true stops
                    // the WebView from trying to load this scheme.
                    it.startsWith("web://account-deletion-success") -> {
                        onAccountDeleted()
                        return true
                    }

                    // Returning true keeps the WebView from opening the mailto URL itself, and the
                    // activity launches a mail app instead.
                    it.startsWith("mailto:") -> {
                        onMaiTo(it)
                        return true
                    }

                    else -> return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }
}
