package com.meltarix.portal.android.mail.login.webauthentication.ui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.web.rememberWebViewState
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.application.ReportException
import com.meltarix.portal.android.mail.login.utils.attachChimeraInterface
import com.meltarix.portal.android.mail.login.webauthentication.ValidateLoginInfo
import com.meltarix.portal.android.mail.login.webauthentication.chimera.AuthenticationJsInterface
import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.take
import timber.log.Timber

/**
 * A composable that displays the regular login form and handles the corresponding bridge.
 */
@Suppress("LongMethod")
@Composable
fun LoginForm(
    modifier: Modifier,
    input: LoginStage.Input,
    client: WebAuthenticationChromeClient,
    manager: AccountManager,
    reportException: ReportException,
    onAction: (AuthenticationScreenAction) -> Unit,
) {
    val webViewState = rememberWebViewState(input.url)
    // Remembered without keys, so the client and its callbacks persist across recompositions;
    // pageFinishedEvent below is read from this same instance.
    val authenticationClient = remember {
        WebAuthenticationClient(
            onAuthenticationCodeGrant = { onAction(AuthenticationScreenAction.WebViewRedirectRequest(it)) },
            onNavigateBackClicked = { onAction(AuthenticationScreenAction.OnNavigateBackClick) },
            onErrorLoadingMainFrame = { onAction(AuthenticationScreenAction.ErrorWhileLoadingWebsite(it)) },
        )
    }

    // Created once per composition and shared with every bridge this form attaches.
    val validateLoginInfo = remember {
        ValidateLoginInfo(
            accountManager = manager,
            reportException = reportException,
        )
    }

    val isLoginSubmitted = remember { mutableStateOf(false) }
    // The flag outlives input changes because it is remembered without a key; clearing it when the
    // stage leaves Email lets a later Email form submit again.
    LaunchedEffect(input) {
        // If the input is no longer an Email form, reset the submission flag.
        if (input !is LoginStage.Input.Email && isLoginSubmitted.value) {
            Timber.d("LoginForm: loginForm is no longer Email or has changed, resetting isLoginSubmitted to false.")
            isLoginSubmitted.value = false
        }
    }

    // Effect to handle the visibility of the form
    LaunchedEffect(input) {
        // sample(1_000) emits at most the latest page-finished event per second, and take(1) stops
        // after the first, so onVisible runs once per input even if several pages or frames finish
        // loading in quick succession. Events seen while the web view state is still loading are
        // skipped, so an event left over from an earlier page does not count for this input.
        authenticationClient.pageFinishedEvent.sample(1_000).filter { !webViewState.isLoading }.take(1).collect { webView ->
            input.onVisible(webView)
        }
    }

    // Keyed on input so a new stage builds a new callback; the bridge is attached only for Email
    // inputs, so other stages get no JS interface.
    val onWebViewCreated: (WebView) -> Unit = remember(input, validateLoginInfo, reportException, onAction) {
        { webView ->
            if (input is LoginStage.Input.Email) {
                Timber.i("Attached login js bridge. isLoginSubmitted for current form: ${isLoginSubmitted.value}")
                webView.attachChimeraInterface(
                    AuthenticationJsInterface(
                        webView = webView,
                        validateLoginInfo = validateLoginInfo,
                        reportException = reportException,
                        onUserInfo = { email, emailBrand ->
                            if (!isLoginSubmitted.value) {
                                // Set before onAction so a second modifyLoginDisplay call arriving
                                // while the login starts is ignored, so one form instance starts
                                // at most one login.
                                isLoginSubmitted.value = true
                                Timber.i("Login submitted via JS interface. Setting isLoginSubmitted to true.")
                                onAction(AuthenticationScreenAction.StartLogin(email, emailBrand.value))
                            } else {
                                Timber.w("Login already submitted via JS interface for this form instance. Ignoring additional attempt.")
                            }
                        },
                    ),
                )
            }
        }
    }

    // The progress dialog is drawn over the web view only while the current page loads.
    AuthenticationWebView(modifier, authenticationClient, client, webViewState, onWebViewCreated)
    if (webViewState.isLoading) LoadingProgressDialog()
}
