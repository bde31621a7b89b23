/*
 * Builds the quoted part of a reply or forward from a stored mail. loadQuotedMail first loads the
 * MailEntity from the Room database, and if the body file is absent it asks MailBodyLoader for the
 * mail instead. quoteMail then reads the body from disk unless one is passed in, finds insertion
 * points in it, and wraps it in a localized date and sender header plus a styled blockquote. The
 * resulting QuotedMail carries the id, a trimmed remote uid, this HTML and the action.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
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
import kotlinx.coroutines.runBlocking
import org.apache.commons.io.IOUtils
import org.jsoup.nodes.Entities

/**
 * This class marks the wrapping div of every quote built by quoteHtmlMail.
 */
const val QUOTE_CLASS = "mail_android_quote"

const val DIV_QUOTE_TAG = "<div class=\"$QUOTE_CLASS\" style=\"line-height: 1\">"

const val NO_QUOTED_MAIL = -100L

class QuoteMailLoader(
        private val mailDatabase: MailDatabase,
        private val webUrlPattern: WebUrlPattern,
        private val stringProvider: StringProvider,
        private val dateTimeFormatter: DateTimeFormatter,
        private val mailBodyLoader: MailBodyLoader) {

    fun loadQuotedMail(mailId: Long, quotedMailAction: QuotedMailAction): Single<QuotedMail> =
            loadMailEntity(mailId).map { quoteMail(it, mailId, quotedMailAction) }

    fun loadMailEntity(mailId: Long): Single<MailEntity> =
            Single.fromCallable {
                // runBlocking runs the DAO call synchronously inside the callable, blocking the
                // subscribing thread until it returns.
                runBlocking {
                    mailDatabase.mailDao().getMail(mailId)
                }
            }.flatMap {
                // The loaded entity is reused only when a body URI is set and that file exists;
                // otherwise MailBodyLoader loads the mail for the same id.
                val bodyFile = if (it.bodyUri != null) getBodyFile(it) else null
                if (bodyFile != null && bodyFile.exists()) {
                    Single.fromCallable { it }
                } else {
                    mailBodyLoader.loadMailBody(mailId)
                }
            }

    fun quoteMail(mailEntity: MailEntity, mailId: Long, quotedMailAction: QuotedMailAction,
                  messageBody: String? = null): QuotedMail {
        // A body passed in by the caller skips reading the body file from disk.
        val body = messageBody ?: loadMessageBody(mailEntity)
        // Every "../../Mail/" in the uid is removed, so "../../Mail/123" becomes "123".
        return QuotedMail(mailId, mailEntity.remoteMailUid.replace("../../Mail/", ""), quoteHtmlMail(mailEntity, body), quotedMailAction)
    }

    private fun quoteHtmlMail(mailEntity: MailEntity, messageBody: String): InsertableHtmlContent {
        val insertableHtmlContent = InsertionHelper.findInsertionPoints(messageBody)

        val sb = StringBuilder(512)
                .append(DIV_QUOTE_TAG)
                .append("<br>")

        // These are the two format arguments. The first joins date and time as "date, time", and
        // the second is the sender, HTML-escaped by Jsoup or null when from is null.
        val dateAddress = arrayOf(
                dateTimeFormatter.formatToDate(mailEntity.internalDate) + ", " + dateTimeFormatter.formatToTime(mailEntity.internalDate),
                mailEntity.from?.let { Entities.escape(it) })

        // A single trailing newline is stripped from the resource string so the header does not
        // end in an extra line break.
        val messageFormat = stringProvider.getString(R.string.compose_reply_header_fmt)
                .replace("\n$".toRegex(), "")

        val text = String.format(messageFormat, *dateAddress)

        // The header is built without encoding or linkifying because the sender was already
        // escaped above. Header plus opening blockquote go into the header slot and the closing
        // tags into the footer slot, so the original body ends up inside the quote div.
        insertableHtmlContent.insertIntoQuotedHeader(sb
                .append(HtmlMailBuilder(webUrlPattern).setText(text).shouldEncodeAndLinkify(false).build())
                .append("<blockquote class=\"gmail_quote\" style=\"margin: 0.8ex 0pt 0pt 0.8ex; border-left: 1px solid rgb(204, 204, 204); padding-left: 1ex;\">\n")
                .toString())
        insertableHtmlContent.insertIntoQuotedFooter("</blockquote></div>")
        return insertableHtmlContent
    }

    // Normalizes "file:///" URIs to the "file:/" form before building the File
    private fun getBodyFile(mailEntity: MailEntity): File? = mailEntity.bodyUri?.let {
        File(URI.create(it.replace("file:///", "file:/")))
    }

    private fun loadMessageBody(mailEntity: MailEntity): String =
            FileInputStream(getBodyFile(mailEntity)).use {
                IOUtils.toString(it, Charsets.UTF_8)
            }
}
