/*
 * Stateless error callback that logs a failed account id load with its throwable.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

internal object ComposeViewModelComposePrepareQuotedMailClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Could not load accountId")
    }
}
