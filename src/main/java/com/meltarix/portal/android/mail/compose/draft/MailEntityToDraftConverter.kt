/*
 * Builds the compose screen's editable form of a stored mail by copying its fields into a
 * ComposeMailRepresentation. Missing recipients and subject become empty strings, and a missing
 * priority becomes 3. The body is read from the file at bodyUri when one is set, and otherwise
 * comes from textBody.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import java.io.File
import java.net.URI

class MailEntityToDraftConverter {

    fun convertToComposeMailRepresentation(
        mailEntity: MailEntity,
        fromIdentity: ComposeIdentity
    ): ComposeMailRepresentation {
        return ComposeMailRepresentation(
            fromIdentity = fromIdentity,
            toAddresses = mailEntity.to ?: "",
            carbonCopyAddresses = mailEntity.cc ?: "",
            blindCarbonCopyAddresses = mailEntity.bcc ?: "",
            subject = mailEntity.subject ?: "",
            priorityCompose = ComposeMailPriority.fromInt(mailEntity.priority ?: DEFAULT_MAIL_PRIORITY),
            readReceiptEnabled = mailEntity.dispositionNotificationExpected,
            composeMailBody = loadDraftMailBodyText(mailEntity),
            composeMailData = ComposeMailData(accountId = mailEntity.accountId)
        )
    }

    private fun loadDraftMailBodyText(mail: MailEntity): String {
        // A non-empty bodyUri takes precedence over textBody, and an empty bodyUri counts as
        // absent. For example, bodyUri "" with textBody "Hi" yields "Hi".
        return if (hasBodyUri(mail)) {
            readBodyUri(mail)
        } else {
            mail.textBody ?: ""
        }
    }

    private fun hasBodyUri(mail: MailEntity) =
        !mail.bodyUri.isNullOrEmpty()

    /**
     * File(URI) accepts only an absolute file-scheme URI. The text is read synchronously on the
     * caller's thread, and any read error propagates out of the conversion.
     */
    private fun readBodyUri(mail: MailEntity) =
        File(URI.create(mail.bodyUri)).readText()

    private companion object {
        const val DEFAULT_MAIL_PRIORITY = 3
    }
}
