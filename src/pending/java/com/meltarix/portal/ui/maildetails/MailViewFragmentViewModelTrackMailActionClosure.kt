/*
 * Error handler that logs any throwable at error level with no message.
 */
package com.meltarix.portal.ui.maildetails

import timber.log.Timber

internal object MailViewFragmentViewModelTrackMailActionClosure : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
