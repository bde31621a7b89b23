/*
 * Forwards each received string to the view model as an ErrorWhileLoadingWebsite action.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal class CodeGrantActivityOnCreateClosure1x1x2x1x4(private val activity: CodeGrantActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.onViewAction(CodeGrantAction.ErrorWhileLoadingWebsite(it))
    }
}
