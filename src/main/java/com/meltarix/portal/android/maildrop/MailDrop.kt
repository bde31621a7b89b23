/*
 * Turns any throwable into a MailDropError: existing ones pass through unchanged, others are
 * wrapped with their message or a fallback.
 */
package com.meltarix.portal.android.maildrop

public fun Throwable.asMailDropError(): MailDropError =
    if (this is MailDropError) {
        this
    } else {
        MailDropError.GenericException(
            message = message ?: "Uploading as Maildrop failed",
        )
    }
