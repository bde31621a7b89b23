/*
 * Singleton error handler for inbox ad processing that only logs the throwable.
 */
package com.meltarix.portal.ui.maildetails

import timber.log.Timber

internal object MailViewFragmentViewModelProcessInboxAdClosure : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = Timber.e(it)
}
