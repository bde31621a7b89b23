/*
 * Builds the WebViewClient for a message web view and sends links that client does not handle to
 * an external app through a VIEW intent, never launching a file-scheme URI.
 * initializeAndReturnWebViewClient must run before openNonTargetUrl, because it stores the web
 * view used to start the activity. A file URI goes through the sanitizer first and is launched
 * only if the result no longer has a file scheme.
 */
package com.meltarix.portal.mailview.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.mailview.MailViewModuleAdapter

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

/**
 * Matched with startsWith, so any scheme beginning with these letters counts as a file scheme.
 */
private const val FILE_SCHEME = "file"

class MailViewWebHelper(
    private val moduleAdapter: MailViewModuleAdapter,
    private val esimRepository: ESimRepository,
    private var webViewHitResultUrlSanitizer: WebViewHitResultUrlSanitizer,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val backgroundDispatcher: CoroutineContext,
) {
    /**
     * Set only by initializeAndReturnWebViewClient; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    internal fun isFileUri(url: String?): Boolean {
        // A null url is not a file URI.
        return url != null && isFileUri(Uri.parse(url))
    }

    /**
     * Opens non-targeting link in external app.
     * @param url: url of element
     * @return if it's launching the activity or not
     */
    internal fun openNonTargetUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndNormalize(uri)
        }

        if (isFileUri(intent)) {
            Timber.e("openNonTargetUrl tried to open a file URI: %s", url)
            // Replaces the intent data with the sanitized URL instead of giving up at once.
            intent.setDataAndNormalize(Uri.parse(sanitizeHitResultUri(url)))
        }

        // Checks again after sanitizing; if the URL still has a file scheme, nothing is launched
        // and false is returned.
        return if (!isFileUri(intent)) {
            moduleAdapter.startActivitySafely(webView, intent)
            true
        } else {
            false
        }
    }

    fun initializeAndReturnWebViewClient(
        webView: MessageWebView,
        mailViewModel: MailViewFragmentViewModel,
        accountManager: AccountManager,
        androidAccount: Account,
        showLongSnackBar: (Int) -> Unit,
    ): WebViewClient {
        // Stored so openNonTargetUrl, passed below as a callback, can launch from this view.
        this.webView = webView
        return InterceptingWebViewClient(
            esimRepository,
            showLongSnackBar,
            mailViewModel,
            ::openNonTargetUrl,
            AccessTokenProvider.newInstance(accountManager, androidAccount),
            backgroundDispatcher as CoroutineDispatcher,
        )
    }

    private fun isFileUri(uri: Uri?): Boolean {
        val scheme = uri?.scheme
        // A URI with no scheme is not treated as a file URI.
        return scheme != null && scheme.startsWith(FILE_SCHEME)
    }

    private fun isFileUri(intent: Intent?): Boolean {
        return isFileUri(intent?.data)
    }

    internal fun sanitizeHitResultUri(uri: String): String {
        return webViewHitResultUrlSanitizer.sanitize(uri)
    }
}
