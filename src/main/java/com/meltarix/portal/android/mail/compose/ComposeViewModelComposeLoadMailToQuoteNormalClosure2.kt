/*
 * Stateless error callback that logs a failed quoted-mail load with its throwable.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

internal object ComposeViewModelComposeLoadMailToQuoteNormalClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed loading QuotedMail")
    }
}
