/*
 * Sends a disposition notification for the view model's mail, then records that it was handled.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.account.Account
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class MailViewFragmentViewModelSendDispositionNotificationClosure1x2(
    private val account: Account,
    private val viewModel: MailViewFragmentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If doCommand throws, none of the following steps run.
        SendDispositionNotificationRestCommand(account, viewModel.mailId).doCommand()
        viewModel._dispositionNotificationHandledLiveData.postValue(true)
        Timber.d("Read receipt send.")
        // currentMail must be non-null here, or the !! throws after the LiveData was already
        // posted.
        viewModel.currentMail!!.dispositionNotificationExpected = false
    }
}
