/*
 * Turns a stored draft MailEntity plus the chosen sender identity into the
 * ComposeMailRepresentation the composer edits. The body comes from the file behind bodyUri when
 * one is set, otherwise from textBody. An absent body becomes an empty string.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import java.io.File
import java.net.URI

class DraftEntityConverter {

    fun convertToComposeMailRepresentation(
        mailEntity: MailEntity,
        fromIdentity: ComposeIdentity,
    ): ComposeMailRepresentation {
        return ComposeMailRepresentation(
            fromIdentity = fromIdentity,
            toAddresses = mailEntity.to!!,
            carbonCopyAddresses = mailEntity.cc!!,
            blindCarbonCopyAddresses = mailEntity.bcc!!,
            subject = mailEntity.subject!!,
            priorityCompose = ComposeMailPriority.fromInt(mailEntity.priority ?: 3),
            readReceiptEnabled = mailEntity.dispositionNotificationExpected,
            composeMailBody = loadDraftMailBodyText(mailEntity) ?: "",
            composeMailData = ComposeMailData(
                mailId = mailEntity.id,
                accountId = mailEntity.accountId,
            ),
        )
    }

    private fun loadDraftMailBodyText(mail: MailEntity): String? {
        return if (hasBodyUri(mail)) {
            readBodyUri(mail)
        } else {
            mail.textBody
        }
    }

    private fun hasBodyUri(mail: MailEntity): Boolean {
        // An empty bodyUri counts as absent, so "" falls back to textBody.
        return mail.bodyUri.isNullOrEmpty().not()
    }

    /**
     * URI.create rejects malformed strings, and File(URI) accepts only absolute file: URIs; both
     * throw IllegalArgumentException otherwise. readText decodes as UTF-8.
     */
    private fun readBodyUri(mail: MailEntity) = File(URI.create(mail.bodyUri!!)).readText()
}
