/*
 * Turns a composed mail into a local, unsynced MailEntity. create renders the body text and the
 * optional quoted mail into linkified HTML and stores it through MailBodyPersister under the
 * account. It then fills the entity from the stored body's URI, the compose data and the current
 * time. The entity is only built here, not saved.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.helper.AddressParser
import com.meltarix.portal.android.mail.compose.helper.HtmlMailBuilder
import com.meltarix.portal.android.mail.compose.helper.MailBodyPersister
import com.meltarix.portal.android.mail.compose.helper.TimeProvider
import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern
import com.meltarix.portal.android.mail.types.MailSyncState
import java.net.URI
import javax.inject.Inject

class RestMailEntityCreator @Inject constructor(
        private val addressParser: AddressParser,
        private val bodyPersister: MailBodyPersister,
        private val timeProvider: TimeProvider,
        private val webUrlPattern: WebUrlPattern
) {

    /**
     * quotedMail defaults to null for mails that quote nothing, and it is passed to the builder
     * either way.
     */
    fun create(
            composeMailRepresentation: ComposeMailRepresentation,
            targetFolderId: Long,
            quotedMail: QuotedMail? = null
    ): MailEntity {
        // A new builder for each call, so no HTML state carries over between mails.
        val builder = HtmlMailBuilder(webUrlPattern)

        val htmlMailContent = builder
                .setText(composeMailRepresentation.body)
                .setQuotedMail(quotedMail)
                .shouldLinkify(true)
                .build()

        // The body must be saved first, because both the entity's id string and its body URI come
        // from the returned URI.
        val bodyUri = bodyPersister.saveBody(composeMailRepresentation.accountId, htmlMailContent)
        return createMailEntity(bodyUri, targetFolderId, composeMailRepresentation)
    }

    private fun createMailEntity(
            bodyUri: URI,
            folderId: Long,
            composeMailRepresentation: ComposeMailRepresentation
    ) = MailEntity(
            null,
            "K9LOCAL:" + bodyUri.path.split("/").last(),
            folderId,
            composeMailRepresentation.accountId,
            composeMailRepresentation.subject,
            composeMailRepresentation.fromIdentity.name,
            extractMail(composeMailRepresentation.fromIdentity),
            null,
            composeMailRepresentation.toAddresses,
            composeMailRepresentation.carbonCopyAddresses,
            composeMailRepresentation.blindCarbonCopyAddresses,
            getDate(),
            getDate(),
            composeMailRepresentation.priorityCompose.ordinal,
            composeMailRepresentation.sendDispositionConfirmation,
            false,
            "",
            "",
            bodyUri.toASCIIString().replace("file:/", "file:///"),
            composeMailRepresentation.fromIdentity.signature,
            null,
            composeMailRepresentation.body,
            null,
            false,
            false,
            false,
            false,
            false,
            MailSyncState.UNSYNCED.ordinal,
            true,
            true,
            0,
            null,
            null,
            false,
            null,
            null,
            false,
            1,
            null,
            null,
            false,
            composeMailRepresentation.body.isNotBlank(),
            false,
            "email",
            false,
            false,
            false,
            null
    )

    /**
     * AddressParser builds the sender string from the identity's address and name together.
     */
    private fun extractMail(composeIdentity: ComposeIdentity): String = addressParser.parseToString(composeIdentity.address, composeIdentity.name)

    /**
     * Time comes from the injected TimeProvider rather than the system clock directly.
     */
    private fun getDate(): Long = timeProvider.getCurrentTimeMillis()

}
