/*
 * Stateless error callback that logs a failed quoted-mail load, using the same message as
 * ComposeViewModelComposeLoadMailToQuoteNormalClosure2.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

internal object ComposeViewModelComposeLoadMailToQuotePgpClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed loading QuotedMail")
    }
}
