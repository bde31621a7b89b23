/*
 * Shows an account deletion web page full screen, edge to edge, and reports the outcome to the
 * caller as an activity result. Callers build the launch intent with newIntent, which stores the
 * page URL under EXTRA_URL, and onCreate reads it back. AccountDeletionScreen hosts a WebView
 * whose AccountDeletionWebViewClient catches two URL prefixes: the success URL leads to RESULT_OK
 * and mailto links to a send intent, while the back button gives RESULT_CANCELED. Every one of
 * these paths ends the activity. The client also pads each loaded page at the bottom by a pixel
 * height that the screen works out from the navigation bar inset.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.onlinestorage.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import kotlin.text.trimIndent

class AccountDeletionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing is set up before setContent, so the Compose content lays out under
        // the system bars from its first frame and places itself with window insets.
        enableEdgeToEdge(getBrandedStatusBarStyle())

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // From API 30 the window may draw into display cutouts on every edge, and below that only
        // into short-edge cutouts.
        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        if (window.attributes.layoutInDisplayCutoutMode != cutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
            // Assigning the attributes object back to the window is what applies the changed
            // cutout mode, because editing the returned object alone does not update the window.
            // The inequality check skips this extra layout pass when the mode already matches.
            window.attributes = window.attributes
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        // A launch without the extra, or with a null string in it, fails here with an
        // IllegalArgumentException before any UI is shown.
        val url = requireNotNull(intent.extras?.getString(EXTRA_URL)) {
            "An account deletion url must be provided"
        }

        setContent {
            LooksTheme {
                AccountDeletionScreen(
                    url = url,
                    onBack = {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    },
                    onSuccess = {
                        setResult(Activity.RESULT_OK)
                        finish()
                    },
                    onMailTo = {
                        try {
                            // The link text is passed to the send intent whole, so the mail app
                            // sees any recipient or query parts the page put in it.
                            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(it)))
                        } catch (e: ActivityNotFoundException) {
                            // No app on the device handles mail links; the screen closes as usual.
                        }
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    },
                )
            }
        }
    }

    @Composable
    @Suppress("SetJavaScriptEnabled")
    private fun AccountDeletionScreen(
        url: String,
        onBack: () -> Unit,
        onSuccess: () -> Unit,
        onMailTo: (String) -> Unit,
    ) {
        Scaffold(
            topBar = {
                LooksTopAppBar2(
                    title = {
                        Text(text = stringResource(R.string.closeAccount_header_title_accountDeletion))
                    },
                    navigationIcon = {
                        LooksIconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    }
                )
            }
        ) { contentPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .consumeWindowInsets(contentPadding)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only the horizontal safe-drawing insets become padding on the Box, so the web
                // page runs under the navigation bar. The bottom inset is instead turned into
                // pixels for the spacer that the client appends to each page.
                val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                val density = LocalDensity.current
                // Here 8dp is added to the inset, then each part is rounded to pixels on its own.
                // For example, a 24dp bar at density 2.0 gives 48 + 16 = 64 px.
                val bottomInsetPx = with(density) { bottomInset.roundToPx() + 8.dp.roundToPx() }

                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            settings.builtInZoomControls = true
                            settings.displayZoomControls = false
                            settings.allowContentAccess = false
                            // The client is built once in the factory, so it keeps the callbacks
                            // and pixel inset from the first composition.
                            webViewClient = AccountDeletionWebViewClient(onSuccess, onMailTo, bottomInsetPx)
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { webView ->
                        webView.loadUrl(url)
                    },
                )
            }
        }
    }

    /**
     * Navigations to the success or mail prefixes are handled in the app and never load in the
     * page, and every other URL keeps the WebView's default handling.
     */
    class AccountDeletionWebViewClient(
        private val onAccountDeleted: () -> Unit,
        private val onMaiTo: (String) -> Unit,
        private val bottomInsetPx: Int
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request gives the text "null", which matches neither prefix and so goes to
            // the default handling.
            val urlString = request?.url.toString()

            return when {
                // This is a prefix match, so success URLs carrying a path or query also count as
                // success.
                urlString.startsWith(SUCCESS_URL) -> {
                    onAccountDeleted.invoke()
                    true
                }

                urlString.startsWith(MAIL_URL) -> {
                    onMaiTo.invoke(urlString)
                    true
                }

                else -> {
                    // The base client returns false here, so the WebView loads the URL itself.
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        /**
         * This runs for each page that finishes loading, so each page in turn gets its own spacer
         * after the rest of its body.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Appends a spacer so the page content is not hidden behind the navigation bar
            view?.evaluateJavascript(
                """
                (function() {
                    var spacer = document.createElement('div');
                    spacer.style.height = '${bottomInsetPx}px';
                    spacer.style.width = '100%';
                    spacer.style.background = 'transparent';
                    document.body.appendChild(spacer);
                })();
                """.trimIndent(),
                null,
            )
        }

        companion object {
            private const val MAIL_URL = "mailto:"
            private const val SUCCESS_URL = "web://account-deletion-success"
        }
    }

    companion object {

        private const val EXTRA_URL = "extra-url"

        /**
         * Builds the launch intent, and the URL given here is the page that onCreate loads.
         */
        fun newIntent(
            context: Context,
            accountDeletionUrl: String,
        ): Intent = Intent(context, AccountDeletionActivity::class.java).apply {
            putExtra(EXTRA_URL, accountDeletionUrl)
        }
    }
}
