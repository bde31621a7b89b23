/*
 * Sends a denied read receipt for the current mail through a REST command, then posts false to the
 * handled live data and clears the expectation flag on the mail.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.account.Account
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class MailViewFragmentViewModelDenyDispositionNotificationClosure1x2(
    private val account: Account,
    private val model: MailViewFragmentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // currentMail must be non-null here, or the !! throws before anything is sent.
        SendDenyDispositionNotificationRestCommand(
            account,
            model.mailId,
            model.currentMail!!.mailBodyUri
        ).doCommand()

        // Runs only after doCommand returns, so if the command throws, neither the live data nor
        // the mail flag changes.
        model._dispositionNotificationHandledLiveData.postValue(false)

        Timber.d("Read receipt denied.")
        model.currentMail!!.setDispositionNotificationExpected(false)
    }
}
