/*
 * Stateless handler that only logs the given throwable at error level.
 */
package com.meltarix.portal.ui.maildetails

import timber.log.Timber

internal object MailViewFragmentViewModelTrackMailBodyLinkClickClosure2 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
