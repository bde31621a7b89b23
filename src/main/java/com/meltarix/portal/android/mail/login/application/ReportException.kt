/*
 * Declares a single-method function type that reports a throwable with a message.
 */
package com.meltarix.portal.android.mail.login.application

fun interface ReportException {
    operator fun invoke(throwable: Throwable, message: String)
}
