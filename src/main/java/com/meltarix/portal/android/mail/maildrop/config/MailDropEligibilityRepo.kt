/*
 * Decides whether MailDrop can be offered for a mail size on an account, and whether attachment
 * sending still fits.
 */
package com.meltarix.portal.android.mail.maildrop.config

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage

interface MailDropEligibilityRepo {

    suspend fun isAvailable(accountUuid: String?, mailSize: DigitalStorage): Boolean

    fun canSendAsAttachment(accountUuid: String, mailSize: DigitalStorage): Boolean

    suspend fun fetchEligibility(
        accountUuid: String?,
        mailSize: DigitalStorage
    ): MailDropEligible
}
