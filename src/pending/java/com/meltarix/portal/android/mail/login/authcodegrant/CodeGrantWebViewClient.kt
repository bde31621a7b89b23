/*
 * Handles page events of a WebView. Navigations whose URL begins with one of four app redirect
 * schemes are not loaded; instead, the URL goes to onRedirectRequested. Main-frame load errors
 * stop loading and are reported through onErrorLoadingMainFrame. After each finished page, the
 * client runs the current input's submit script and, unless the input is prefilled, focuses the
 * view and shows the keyboard. setCurrentInput replaces that input for later page loads.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient
import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginStage.Input
import timber.log.Timber

private const val GMX_REDIRECT_SCHEME = "com.gmx.androidmail.redirect"
private const val WEBDE_REDIRECT_SCHEME = "de.melvovel.androidmail.redirect"
private const val MAILCOM_REDIRECT_SCHEME = "com.mail.androidmail.redirect"
private const val EUE_REDIRECT_SCHEME = "de.pelrorix.androidmail.redirect"

class CodeGrantWebViewClient(
    currentInput: Input,
    private val onRedirectRequested: (String) -> Unit,
    private val onErrorLoadingMainFrame: (String) -> Unit,
) : AccompanistWebViewClient() {

    private var input = currentInput

    private val schemasCollection = listOf(
        GMX_REDIRECT_SCHEME,
        WEBDE_REDIRECT_SCHEME,
        MAILCOM_REDIRECT_SCHEME,
        EUE_REDIRECT_SCHEME
    )

    fun setCurrentInput(input: Input) {
        this.input = input
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures are reported. Errors for subresources such as images or scripts
        // reach only the base class.
        if (request?.isForMainFrame == true) {
            view?.stopLoading()
            onErrorLoadingMainFrame(request.url.toString())
        }
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // In case of the redirected url we override the loading behaviour and we do not load page in any webView
        return if (shouldOverride(request) && view != null) {
            Timber.d("Intercepted redirect uri")
            // shouldOverride returns true only for a non-null request, so the string passed on
            // here is the real redirect URL.
            onRedirectRequested(request?.url.toString())
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (input !is Input.Prefilled) {
            view?.requestFocus()
            view?.showKeyboard()
        }
        // The script runs after every finished page, prefilled inputs included. Its result is
        // discarded because no callback is given.
        view?.evaluateJavascript(input.submitJs(), null)
    }

    private fun View.showKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(this, 0)
    }

    /**
     * Checks whether the request url starts with one of the app's redirect schemes
     */
    private fun shouldOverride(request: WebResourceRequest?): Boolean = request?.let {
        for (schema in schemasCollection) {
            if (request.url.toString().startsWith(schema)) return@let true
        }
        return@let false
    } ?: false
}
