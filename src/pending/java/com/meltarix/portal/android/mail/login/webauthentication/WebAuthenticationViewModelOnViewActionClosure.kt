/*
 * Routes one screen action to the view model, where each branch either calls a view model handler
 * or sends an effect through _effects. Because of the with block, every name inside the when
 * resolves against the view model, including the code-grant handler and the effects channel.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.CodeGrantEffect
import com.meltarix.portal.authentication.login.LoginName

import kotlinx.coroutines.CoroutineScope

// Dispatches a single screen action to the view model.
internal class WebAuthenticationViewModelOnViewActionClosure(
    private val authenticationScreenAction: AuthenticationScreenAction,
    private val viewModel: WebAuthenticationViewModel
) : suspend CoroutineScope.() -> Unit {

    @Suppress("ComplexMethod")
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            when (val action = authenticationScreenAction) {
                is AuthenticationScreenAction.StartLogin -> continueNewLoginPasswordInput(
                    action.loginName, action.brand
                )
                is AuthenticationScreenAction.OnRegistrationDataReceived ->
                    authorizationCodeGrantHandler.loginName = LoginName.of(action.loginName, appBrand)
                is AuthenticationScreenAction.ErrorWhileLoadingWebsite -> onErrorWhileLoadingWebsite(action.url)
                // Object actions carry no data, so they are matched directly rather than with is.
                AuthenticationScreenAction.Finish -> _effects.send(CodeGrantEffect.Finish.Silent)
                is AuthenticationScreenAction.LaunchCustomTab -> _effects.send(CodeGrantEffect.ChromeTab(action.url))
                is AuthenticationScreenAction.RetryLogin -> handleRetryAction()
                // Restarting goes through startCodeGrant, unlike RetryLogin above, which goes
                // through handleRetryAction.
                AuthenticationScreenAction.RestartAuthenticationProcess -> startCodeGrant()
                is AuthenticationScreenAction.WebViewRedirectRequest -> handleCodeGrantRedirect(action.url)
                AuthenticationScreenAction.NavigateToWebviewPlaystore ->
                    _effects.send(webviewStoreIntentEffect)
                AuthenticationScreenAction.OnNavigateBackClick -> onBack()
                // Sends the view model's fixed mobileAbuseUrl as a ChromeTab effect, the same
                // effect type that LaunchCustomTab sends with its own URL.
                AuthenticationScreenAction.OnShowMobileAbusePageClicked -> _effects
                    .send(CodeGrantEffect.ChromeTab(mobileAbuseUrl))
            }
        }
    }
}
