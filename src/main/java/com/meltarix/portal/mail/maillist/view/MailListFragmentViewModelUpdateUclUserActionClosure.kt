/*
 * Passes a user action to the view model's uclUseCase for the given account and does nothing when
 * accountUuid is null.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentViewModelUpdateUclUserActionClosure(
    private val accountUuid: String?,
    private val viewModel: MailListFragmentViewModel,
    private val userAction: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        accountUuid?.let {
            viewModel.uclUseCase.updateUserAction(it, userAction)
        }
    }
}
