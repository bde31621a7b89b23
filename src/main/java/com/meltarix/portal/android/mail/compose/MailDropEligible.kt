/*
 * Four singleton states form a closed set, so a when over them can be exhaustive.
 */
package com.meltarix.portal.android.mail.compose

sealed interface MailDropEligible {
    data object NotEligible : MailDropEligible
    data object OnlyAsMaildrop : MailDropEligible
    data object Eligible : MailDropEligible
    data object Unknown : MailDropEligible
}
