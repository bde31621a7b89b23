/*
 * Lists every action the web authentication screen can raise as one sealed set, so a `when` over
 * it can be exhaustive without an else branch. Actions without data are data objects, and the rest
 * are data classes carrying a login name, brand, email or URL.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

sealed interface AuthenticationScreenAction {
    data object OnNavigateBackClick : AuthenticationScreenAction
    data object NavigateToWebviewPlaystore : AuthenticationScreenAction
    data object OnShowMobileAbusePageClicked : AuthenticationScreenAction
    /**
     * Carries the login name and the brand as plain strings, and neither is checked here.
     */
    data class StartLogin(val loginName: String, val brand: String) : AuthenticationScreenAction
    data class ErrorWhileLoadingWebsite(val url: String) : AuthenticationScreenAction
    data object Finish : AuthenticationScreenAction
    data object RetryLogin : AuthenticationScreenAction
    data class WebViewRedirectRequest(val url: String) : AuthenticationScreenAction
    data class OnRegistrationDataReceived(val loginName: String) : AuthenticationScreenAction
    data class OnEmailSubmitted(val email: String) : AuthenticationScreenAction
    data class LaunchCustomTab(val url: String) : AuthenticationScreenAction
    data object RestartAuthenticationProcess : AuthenticationScreenAction
}
