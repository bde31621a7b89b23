/*
 * Stateless error callback that logs a failed mail load with its throwable.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

internal object ComposeViewModelComposeLoadMailClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed loading Mail")
    }
}
