/*
 * Logs a failed command's throwable at error level, tagged with the account's runtime class rather
 * than its contents.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.account.Account
import timber.log.Timber

internal class MailViewFragmentViewModelSendDispositionNotificationClosure1x1(
    private val account: Account
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Error during Command: %s", account.javaClass.toString())
    }
}
