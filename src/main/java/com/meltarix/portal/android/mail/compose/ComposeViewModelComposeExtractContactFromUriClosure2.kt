/*
 * Error handler that logs a failure to read contact email addresses as a warning.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

object ComposeViewModelComposeExtractContactFromUriClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e, "Error while getting contacts email addresses")
    }
}
