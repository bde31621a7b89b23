/*
 * Eligibility result; Eligible also says whether attachment sending remains possible.
 */
package com.meltarix.portal.android.mail.maildrop.config

sealed interface MailDropEligible {
    data object NotEligible : MailDropEligible
    data class Eligible(val canSendAsAttachment: Boolean) : MailDropEligible
}
