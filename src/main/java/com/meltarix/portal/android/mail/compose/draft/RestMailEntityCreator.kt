/*
 * Prepares a composed mail for the outbox. It decides whether the body is HTML, builds the final
 * body, stores it through MailBodyPersister, and passes the returned URI on to
 * OutboxRepresentationConverter.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.helper.HtmlMailBuilder
import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern
import com.meltarix.portal.android.mail.compose.util.containsRichTextHtml
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import org.jsoup.Jsoup

class RestMailEntityCreator(
        private val bodyPersister: MailBodyPersister,
        private val webUrlPattern: WebUrlPattern,
        private val outboxRepresentationConverter: OutboxRepresentationConverter
) {

    fun createOutboxRepresentation(composeMailRepresentation: ComposeMailRepresentation, quotedMail: QuotedMail? = null): OutboxMailRepresentation {
        val mailBodyText = composeMailRepresentation.composeMailBody
        // Any quoted mail forces HTML because the quote is HTML content; otherwise
        // containsRichTextHtml decides.
        val isHtmlContent = quotedMail != null || mailBodyText.containsRichTextHtml(webUrlPattern)
        val mailBody = createMailBody(isHtmlContent, mailBodyText)
        // The body is saved before conversion, since the outbox record keeps only its URI.
        val bodyUri = bodyPersister.saveBody(accountId = composeMailRepresentation.composeMailData.accountId, data = mailBody)
        return outboxRepresentationConverter.convertToOutboxRepresentation(composeMailRepresentation, bodyUri, isHtmlContent, quotedMail)
    }

    internal fun createMailBody(isHtmlContent: Boolean, body: String): String =
            if (isHtmlContent) {
                HtmlMailBuilder(webUrlPattern).setText(body).shouldEncodeAndLinkify(true).build()
            } else {
                // For plain text, wholeText drops tags but keeps the text nodes' line breaks and
                // spacing, unlike the text() call used for the preview.
                Jsoup.parse(body).wholeText()
            }
}
