/*
 * Turns one screen action into the matching view model call. An instance wraps a single action,
 * and run must be called from a coroutine because sending to the effects channel can suspend. Some
 * branches hand off to view model logic. Others send a CodeGrantEffect straight through the view
 * model's effects channel, reusing values the view model holds, such as appBrand and
 * mobileAbuseUrl.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.CodeGrantEffect
import com.meltarix.portal.authentication.login.LoginName

internal class WebAuthenticationViewModelOnViewAction(
    private val action: AuthenticationScreenAction,
    private val viewModel: WebAuthenticationViewModel
) {

    suspend fun run() {
        // Branches without is match singleton actions by equality. Branches with is smart-cast
        // action to read its fields, which works because action is a read-only private property.
        when (action) {
            is AuthenticationScreenAction.WebViewRedirectRequest -> viewModel.handleCodeGrantRedirect(action.url)
            is AuthenticationScreenAction.OnRegistrationDataReceived ->
                viewModel.authorizationCodeGrantHandler.setLoginName(
                    LoginName.of(
                        action.loginName,
                        viewModel.appBrand
                    )
                )
            is AuthenticationScreenAction.ErrorWhileLoadingWebsite -> viewModel.onErrorWhileLoadingWebsite(action.url)
            AuthenticationScreenAction.OnNavigateBackClick -> viewModel.onBack()
            is AuthenticationScreenAction.LaunchCustomTab -> viewModel._effects
                .send(CodeGrantEffect.ChromeTab(action.url))
            // A Finish action closes the flow through the Silent variant of the Finish effect.
            AuthenticationScreenAction.Finish -> viewModel._effects.send(CodeGrantEffect.Finish.Silent)
            is AuthenticationScreenAction.RetryLogin -> viewModel.handleRetryAction()
            AuthenticationScreenAction.RestartAuthenticationProcess -> viewModel.startCodeGrant()
            // The mobile abuse page opens in a custom tab at the URL the factory read from string
            // resources.
            AuthenticationScreenAction.OnShowMobileAbusePageClicked ->
                viewModel._effects.send(CodeGrantEffect.ChromeTab(viewModel.mobileAbuseUrl))
            AuthenticationScreenAction.NavigateToWebviewPlaystore ->
                viewModel._effects.send(viewModel.getWebviewStoreIntentEffect())
            is AuthenticationScreenAction.OnEmailSubmitted -> {
                // A submitted email always uses the EUE brand value, whereas StartLogin passes the
                // brand carried by the action.
                viewModel
                    .continueNewLoginPasswordInput(action.email, AccountBrand.EUE.value)
            }

            is AuthenticationScreenAction.StartLogin -> viewModel
                .continueNewLoginPasswordInput(action.loginName, action.brand)
        }
    }
}
