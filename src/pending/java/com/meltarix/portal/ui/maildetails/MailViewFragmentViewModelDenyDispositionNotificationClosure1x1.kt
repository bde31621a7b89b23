/*
 * Error handler for the deny-read-receipt command that logs the throwable, using the account's
 * runtime class name as context.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.account.Account
import timber.log.Timber

internal class MailViewFragmentViewModelDenyDispositionNotificationClosure1x1(
    private val account: Account
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = Timber.e(
        it,
        "Error during Command: %s",
        account.javaClass.toString()
    )
}
