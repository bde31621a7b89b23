/*
 * Function object that passes a removed three-way spam thread id straight to the view model's
 * onThreeWaySpamRemoved.
 */
package com.meltarix.portal.mail.maillist.view

class ThreeWaySpamRemovedHandler(
    private val viewModel: MailListFragmentViewModel
) : (String) -> Unit {
    override fun invoke(threadId: String) {
        viewModel.onThreeWaySpamRemoved(threadId)
    }
}
