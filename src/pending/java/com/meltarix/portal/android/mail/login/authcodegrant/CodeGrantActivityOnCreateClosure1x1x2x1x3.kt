/*
 * Forwards each received string to the activity's view model as a LaunchCustomTab action.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal class CodeGrantActivityOnCreateClosure1x1x2x1x3(private val activity: CodeGrantActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.viewModel.onViewAction(CodeGrantAction.LaunchCustomTab(it))
    }
}
