/*
 * Forwards each received string to the activity's view model as a WebViewRedirectRequest action.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal class CodeGrantActivityOnCreateClosure1x1x2x1x2(private val activity: CodeGrantActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.onViewAction(CodeGrantAction.WebViewRedirectRequest(it))
    }
}
