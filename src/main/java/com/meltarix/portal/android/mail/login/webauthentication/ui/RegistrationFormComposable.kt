/*
 * Shows the registration web page and passes its submitted data back to the screen. A web client
 * turns code-grant redirects, back clicks and main-frame load errors into screen actions. A JS
 * bridge, attached when the web view is created, validates registration data and forwards it as
 * OnRegistrationDataReceived. A progress dialog is shown while the page loads.
 */
package com.meltarix.portal.android.mail.login.webauthentication.ui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.web.rememberWebViewState
import com.meltarix.portal.android.mail.login.application.ReportException
import com.meltarix.portal.android.mail.login.utils.attachChimeraInterface
import com.meltarix.portal.android.mail.login.webauthentication.ValidateRegistrationData
import com.meltarix.portal.android.mail.login.webauthentication.chimera.RegistrationJsInterface
import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage

/**
 * A composable that displays the registration form and handles the corresponding bridge.
 */
@Suppress("LongMethod")
@Composable
fun RegistrationForm(
    modifier: Modifier,
    form: LoginStage.RegistrationForm,
    client: WebAuthenticationChromeClient,
    reportException: ReportException,
    onAction: (AuthenticationScreenAction) -> Unit,
) {
    val webViewState = rememberWebViewState(form.url)
    // remember has no keys, so the client is built once and its callbacks keep the onAction
    // captured on first composition.
    val authenticationClient = remember {
        WebAuthenticationClient(
            onAuthenticationCodeGrant = { onAction(AuthenticationScreenAction.WebViewRedirectRequest(it)) },
            onNavigateBackClicked = { onAction(AuthenticationScreenAction.OnNavigateBackClick) },
            onErrorLoadingMainFrame = { onAction(AuthenticationScreenAction.ErrorWhileLoadingWebsite(it)) },
        )
    }

    val validateRegistrationData = remember { ValidateRegistrationData(reportException) }

    // A new lambda is built only when one of these keys changes, so the bridge, unlike the client
    // above, picks up a new onAction.
    val onWebViewCreated: (WebView) -> Unit = remember(validateRegistrationData, reportException, onAction) {
        { webView ->
            webView.attachChimeraInterface(
                RegistrationJsInterface(
                    webView = webView,
                    validateRegistrationData = validateRegistrationData,
                    reportException = reportException,
                    onUserInfo = { onAction(AuthenticationScreenAction.OnRegistrationDataReceived(it)) },
                ),
            )
        }
    }

    AuthenticationWebView(modifier, authenticationClient, client, webViewState, onWebViewCreated)
    // Shown only while webViewState reports loading.
    if (webViewState.isLoading) LoadingProgressDialog()
}
