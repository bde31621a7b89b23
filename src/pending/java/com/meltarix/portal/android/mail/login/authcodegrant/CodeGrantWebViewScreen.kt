/*
 * Renders the web step of an authorization-code-grant login by switching on the current
 * LoginStage. An Input stage gets a full-screen WebView with a modal spinner on top, Idle gets a
 * centred spinner, and any other stage draws nothing. The WebView and chrome clients are kept with
 * key-less remember, so they are not rebuilt while the Input branch stays composed. A
 * LaunchedEffect pushes each new stage into the WebView client instead. Settings and the
 * ChimeraAndroid JavaScript bridge are applied once, when the WebView is created. handleError
 * shows an indefinite snackbar and sends the error's action back.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginStage
import com.meltarix.portal.android.mail.login.weblogin.chimera.ChimeraLoginJsInterfaceListener
import com.meltarix.portal.chimera.ChimeraHandshakeCallback
import com.meltarix.portal.chimera.ChimeraJsInterface

@Composable
fun CodeGrantWebViewScreen(
    state: CodeGrantState,
    chimeraCallback: CodeGrantActivity.ChimeraCallback,
    getUserAgent: (sourceUserAgent: String) -> String,
    onRedirectRequested: (redirectUrl: String) -> Unit,
    onNewWindowOpen: (url: String) -> Unit,
    onErrorLoading: (url: String) -> Unit
) {
    when (val currentStage = state.currentStage) {
        is LoginStage.Input -> {
            val webViewState = rememberWebViewState(currentStage.url)

            // With no remember keys, the client captures the first Input stage and callbacks it
            // was built with. Later stages reach it only through the LaunchedEffect below.
            val webViewClient = remember {
                CodeGrantWebViewClient(currentStage, onRedirectRequested, onErrorLoading)
            }

            val webChromeClient = remember {
                CodeGrantWebChromeClient {
                    onNewWindowOpen(it)
                }
            }

            // Runs after composition each time currentStage changes by equality, so redirect and
            // error handling in the client use the latest input.
            LaunchedEffect(currentStage) {
                webViewClient.currentInput = currentStage
            }

            CodeGrantWebView(
                modifier = Modifier.fillMaxSize(),
                input = currentStage,
                callback = chimeraCallback,
                getUserAgent = getUserAgent,
                webViewClient = webViewClient,
                webChromeClient = webChromeClient,
                state = webViewState
            )

            // The dialog stays up while either flag is true. For example, if the state has
            // finished loading but the page is still fetching, the spinner still shows.
            LoadingProgressDialog(
                isLoading = state.isLoading || webViewState.isLoading
            )
        }

        // Idle shows an inline spinner rather than a dialog. Every stage not matched above renders
        // nothing.
        LoginStage.Idle -> LoadingIndicator(modifier = Modifier.fillMaxSize())
        else -> {}
    }
}

@Composable
private fun LoadingIndicator(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun CodeGrantWebView(
    modifier: Modifier = Modifier,
    input: LoginStage.Input,
    callback: CodeGrantActivity.ChimeraCallback,
    getUserAgent: (String) -> String,
    webViewClient: CodeGrantWebViewClient,
    webChromeClient: CodeGrantWebChromeClient,
    state: WebViewState
) {
    // In preview or inspection mode, none of the setup in onCreated runs.
    val isInspecting = LocalInspectionMode.current
    WebView(
        state = state,
        modifier = modifier,
        onCreated = { webView ->
            if (isInspecting.not()) {
                // This call is static, so it turns off remote debugging for every WebView in the
                // process, not just this one.
                WebView.setWebContentsDebuggingEnabled(false)
                webView.settings.javaScriptEnabled = true
                // With multiple windows supported, new-window requests go to the chrome client
                // instead of loading in this view.
                webView.settings.setSupportMultipleWindows(true)
                // getUserAgent receives the WebView's default agent string and returns the one to
                // send.
                webView.settings.userAgentString = getUserAgent(webView.settings.userAgentString)
                webView.settings.domStorageEnabled = true

                // The Chimera bridge is only needed for the e-mail input stage
                if (input is LoginStage.Input.Email) {
                    // onCreated runs only when the view is created. A later stage change on an
                    // existing WebView therefore neither adds nor removes the bridge.
                    webView.attachChimeraInterface(callback)
                }
            }
        },
        client = webViewClient,
        chromeClient = webChromeClient,
    )
}

/**
 * Page scripts reach the bridge through the name "ChimeraAndroid", and it becomes visible to them
 * from the next page load. Handshake results are forwarded straight to the matching
 * ChimeraCallback methods.
 */
private fun WebView.attachChimeraInterface(chimeraCallback: CodeGrantActivity.ChimeraCallback) {
    addJavascriptInterface(
        ChimeraJsInterface(
            ChimeraLoginJsInterfaceListener(
                webView = this,
                callback = chimeraCallback,
            ),
            object : ChimeraHandshakeCallback {
                override fun onHandshakeSucceed() = chimeraCallback.handshakeSucceed()

                override fun onHandshakeFailed() = chimeraCallback.handshakeFailed()
            },
        ),
        "ChimeraAndroid",
    )
}

@Composable
private fun LoadingProgressDialog(
    isLoading: Boolean
) {
    // Returning early drops the Dialog from composition, which is what closes it.
    if (isLoading.not()) return

    // Back press and outside taps are disabled and onDismissRequest does nothing. The dialog only
    // goes away once isLoading turns false.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
        content = {
            CircularProgressIndicator()
        }
    )
}

/**
 * Suspends until the snackbar resolves. Because the duration is Indefinite, that happens only when
 * the user performs the action or the snackbar is dismissed.
 */
internal suspend inline fun handleError(
    scaffoldState: ScaffoldState,
    error: CodeGrantEffect.Error,
    context: Context,
    onWebViewAction: (CodeGrantAction) -> Unit
) {
    // Both pressing the action and dismissing the snackbar trigger the error action
    when (scaffoldState.snackbarHostState.showSnackbar(
        context.getString(error.messageId),
        context.getString(error.actionMessageId),
        SnackbarDuration.Indefinite
    )) {
        SnackbarResult.ActionPerformed, SnackbarResult.Dismissed -> onWebViewAction.invoke(error.action)
    }
}

@LightDarkPreview
@Composable
private fun CodeGrantWebViewScreenPreview() {
    LooksTheme {
        // The preview passes an Input stage, so it renders the WebView branch with the
        // inspection-mode setup skipped.
        CodeGrantWebViewScreen(
            state = CodeGrantState(LoginStage.Input.ProviderDiscovery(Url.EMPTY)),
            chimeraCallback = previewChimeraCallback,
            getUserAgent = { it },
            onRedirectRequested = {},
            onNewWindowOpen = {},
            onErrorLoading = {}
        )
    }
}

/**
 * Every handler here is a no-op, so the preview never reacts to bridge events.
 */
private val previewChimeraCallback = CodeGrantActivity.ChimeraCallback(
    startedAuthentication = {},
    authenticationCompleted = { _, _ -> },
    handshakeSucceed = {},
    handshakeFailed = {},
    logout = {}
)
