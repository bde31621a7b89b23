/*
 * Maps a single view action to the view model's reaction when run as a suspend function.
 * Redirects, loading errors, restarts, retries and login starts call view-model methods.
 * Custom-tab and finish requests are sent as effects through the view model's _effects. Any other
 * action type falls to the empty branch and is ignored.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import kotlinx.coroutines.CoroutineScope

internal class CodeGrantViewModelOnViewActionClosure(
    private val codeGrantAction: CodeGrantAction,
    private val viewModel: CodeGrantViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (codeGrantAction) {
            is CodeGrantAction.WebViewRedirectRequest -> viewModel.onRedirectRequest(codeGrantAction.url)
            is CodeGrantAction.ErrorWhileLoadingWebsite -> viewModel.onErrorWhileLoadingWebsite(codeGrantAction.url)
            is CodeGrantAction.LaunchCustomTab -> viewModel._effects.send(CodeGrantEffect.ChromeTab(codeGrantAction.url))
            CodeGrantAction.Finish -> viewModel._effects.send(CodeGrantEffect.Finish.Silent)
            CodeGrantAction.RestartCodeGrantLogin -> viewModel.startCodeGrant()
            is CodeGrantAction.RetryLogin -> viewModel.loginWithResultAuthorizationCodeFromUri(codeGrantAction.url)
            is CodeGrantAction.StartLogin -> viewModel.continueNewLoginPasswordInput(codeGrantAction.loginName, codeGrantAction.brand)
            else -> {} // ignore
        }
    }
}
