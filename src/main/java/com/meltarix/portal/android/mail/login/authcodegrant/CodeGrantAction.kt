/*
 * Closed set of code-grant login actions: five data classes carry a URL or the login name and
 * brand, and Finish and RestartCodeGrantLogin are argument-free singletons, so a when over them
 * can be exhaustive.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

sealed class CodeGrantAction {

    data class ErrorWhileLoadingWebsite(val url: String) : CodeGrantAction()

    data class LaunchCustomTab(val url: String) : CodeGrantAction()

    data class WebViewRedirectRequest(val url: String) : CodeGrantAction()

    data class RetryLogin(val url: String) : CodeGrantAction()

    data class StartLogin(val loginName: String, val brand: String) : CodeGrantAction()

    object Finish : CodeGrantAction()

    object RestartCodeGrantLogin : CodeGrantAction()
}
