/*
 * Produces the HTML quote block for a stored mail. loadMail reads the mail entity and downloads
 * its body through the plugin when no body URI is stored yet. It then reads the body file and
 * wraps it in a header line and a blockquote via InsertableHtmlContent. The result is a
 * QuotedMail, whose content ImapMailEntityCreator stores as the quote text.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.database.dao.MailDao
import com.meltarix.portal.android.database.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.helper.DateTimeFormatter
import com.meltarix.portal.android.mail.compose.helper.HtmlMailBuilder
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent
import com.meltarix.portal.android.mail.compose.helper.InsertionHelper
import com.meltarix.portal.android.mail.compose.helper.StringProvider
import com.meltarix.portal.android.mail.compose.helper.WebUrlPattern

import io.reactivex.Single

import java.io.File
import java.io.FileInputStream
import java.net.URI

import javax.inject.Inject

import org.apache.commons.io.IOUtils

class QuoteMailLoader @Inject constructor(private val mailDao: MailDao, private val composeModulePlugin:
ComposeModule.ComposeModulePlugin, private val webUrlPattern: WebUrlPattern, private val stringProvider: StringProvider, private val
                                          dateTimeFormatter: DateTimeFormatter) {

    fun loadMail(mailId: Long): Single<QuotedMail> {
        // A stored body URI is used as is; otherwise the body is downloaded and the mail reread
        // before quoting.
        return Single.fromCallable { mailDao.getMail(mailId) }
                .flatMap { if (it.bodyUri != null) Single.fromCallable { it } else loadMailBody(mailId) }
                .map { quoteMail(it, mailId) }
    }

    private fun quoteMail(mailEntity: MailEntity, mailId: Long): QuotedMail {
        val uri = URI.create(mailEntity.bodyUri!!.replace("file:///", "file:/"))
        // Reads the whole body file as one UTF-8 string and closes the stream.
        val messageBody = FileInputStream(File(uri)).use { IOUtils.toString(it, "UTF-8") }
        val quoteContent = quoteHtmlMail(mailEntity, messageBody)
        return QuotedMail(mailId, quoteContent)
    }

    private fun loadMailBody(mailId: Long): Single<MailEntity> {
        // single(false) turns an empty download stream into false, so an empty result counts as
        // failure.
        return composeModulePlugin.downloadBody(mailId)
                .single(false)
                .map {
                    when (it) {
                        true -> mailDao.getMail(mailId)
                        // Thrown inside map, this errors the Single returned by loadMail.
                        false -> throw BodyDownloadException("Downloading the body to quote from remote failed")
                    }
                }
    }

    private fun quoteHtmlMail(mailEntity: MailEntity, messageBody: String): InsertableHtmlContent {
        val insertableContent = InsertionHelper.findInsertionPoints(messageBody)

        val header = StringBuilder(512)
                .append("<div class=\"mail_android_quote\" style=\"line-height: 1; padding: 0.3em\">")

        val formattedSent = dateTimeFormatter.formatToDate(mailEntity.internalDate) + ", " + dateTimeFormatter
                .formatToTime(mailEntity.internalDate)
        val from = mailEntity.from

        // Strips one trailing newline from the resource; the template takes the date and time
        // joined by a comma, then the sender string.
        val template = stringProvider.getString(R.string.compose_reply_header_fmt).replace(Regex("\n$"), "")
        val quoteHeader = String.format(template, formattedSent, from)

        // The header text goes through HtmlMailBuilder with linkify off, then the blockquote is
        // opened; the footer must close both in reverse order.
        val htmlHeader = header
                .append(HtmlMailBuilder(webUrlPattern).setText(quoteHeader).shouldLinkify(false).build())
                .append("<blockquote class=\"gmail_quote\" style=\"margin: 0.8ex 0pt 0pt 0.8ex; border-left: 1px solid rgb(204, 204, 204); padding-left: 1ex;\">\n")
                .toString()
        insertableContent.insertIntoQuotedHeader(htmlHeader)

        // Closes the blockquote, then the div opened in the header.
        val htmlFooter = "</blockquote></div>"

        insertableContent.insertIntoQuotedFooter(htmlFooter)
        return insertableContent
    }
}
