package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.database.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import java.io.File
import java.net.URI

class DraftEntityConverter {

    /**
     * Throws NullPointerException if the entity lacks recipients, subject, account id or id.
     */
    fun convertToComposeMailRepresentation(
        mailEntity: MailEntity,
        fromIdentity: ComposeIdentity,
    ): ComposeMailRepresentation {
        return ComposeMailRepresentation(
            from = fromIdentity,
            to = mailEntity.to!!,
            cc = mailEntity.cc!!,
            bcc = mailEntity.bcc!!,
            subject = mailEntity.subject!!,
            priority = ComposeMailPriority.fromInt(mailEntity.priority ?: 3),
            requestReadReceipt = mailEntity.dispositionNotificationRequested ||
                mailEntity.dispositionNotificationExpected,
            body = loadDraftMailBodyText(mailEntity) ?: "",
            data = ComposeMailData(
                accountId = mailEntity.accountId!!,
                messageId = mailEntity.id!!,
                messageUid = mailEntity.uid,
            ),
        )
    }

    /**
     * A non-empty body URI takes precedence over the stored text body.
     */
    private fun loadDraftMailBodyText(mail: MailEntity): String? {
        return if (hasBodyUri(mail)) {
            readBodyUri(mail)
        } else {
            mail.textBody
        }
    }

    private fun hasBodyUri(mail: MailEntity): Boolean {
        return mail.bodyUri.isNullOrEmpty().not()
    }

    /**
     * Expects a file URI; anything else makes File construction fail, and a missing file makes the
     * read throw.
     */
    private fun readBodyUri(mail: MailEntity) = File(URI.create(mail.bodyUri!!)).readText()
}
