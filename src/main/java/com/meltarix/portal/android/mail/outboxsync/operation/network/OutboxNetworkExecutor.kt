/*
 * Sends one outbox mail to the server and turns every outcome into either success or a permanent
 * or non-permanent failure exception. submitMail builds the submission from the mail's addresses
 * and attachments and posts it through the account's communicator. On HTTP 200 with a body, it
 * reads the reply as a stream of server-sent events. handleServerSentEvent keeps the status of the
 * last "1" event, and handleNegativeStatus then decides whether that status means success, a
 * retryable failure or a final one. The finally block reports each failure except I/O ones to
 * monitoring, unless it is a duplicate-UUID rejection.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network

import java.net.URI
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.mail.commons.util.AtomQuoter
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType
import com.meltarix.portal.android.mail.outboxsync.helper.AddressParser
import com.meltarix.portal.android.mail.outboxsync.operation.exception.MailSentException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentFailureException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentServerSideEventException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.PermanentException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.PermanentFailureException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.PermanentServerSideEventException
import com.meltarix.portal.model.Address
import com.meltarix.portal.network.ServerSentEventParser
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.nio.charset.Charset
import okhttp3.internal.closeQuietly
import timber.log.Timber

const val ERROR_TYPE_LABEL = "errtype"
const val SENDMAIL_FAILURE = "sendmail_failure"

/**
 * URI.create throws IllegalArgumentException on malformed input; inside submitMail that ends in
 * the catch-all as a permanent UNKNOWN failure.
 */
fun String.toURI(): URI = URI.create(this)

const val CONNECTION_TYPE_LABEL = "connectiontype"

class OutboxNetworkExecutor(
    private val outboxSyncModuleAdapter: OutboxSyncModuleAdapter,
    private val monitoring: Monitoring,
    private val addressParser: AddressParser,
    private val atomQuoter: AtomQuoter
) {

    @Suppress("ThrowsCount", "IOException", "ComplexMethod", "TooGenericExceptionCaught") // required to catch unknown exceptions
    @Throws(MailSentException::class)
    suspend fun submitMail(
        outboxMail: OutboxMail,
        attachments: List<OutboxAttachment>
    ) {
        // Set only for failures that must reach monitoring; the I/O branches leave it null, so no
        // event is sent for them.
        var errorOccurred: Exception? = null
        // Held outside the try so the finally block can close the event stream however the parsing
        // ends.
        var inputStream: InputStream? = null
        try {
            val client = outboxSyncModuleAdapter.getOutboxSyncServiceCommunicator(outboxMail.accountId)
            // Runs before the request, so attachments missing a field are dropped and Smart Drive
            // download URIs are resolved before anything is sent.
            val smartDriveAttachments = updateAndValidateAttachments(outboxMail.accountId, attachments)

            val mail = MailSubmissionMail(
                from = outboxMail.from,
                fromAddressArray = createAddressArray(outboxMail.from),
                toAddressArray = createAddressArray(outboxMail.to),
                ccAddressArray = createAddressArray(outboxMail.cc),
                bccAddressArray = createAddressArray(outboxMail.bcc),
                subject = outboxMail.subject,
                creationDate = outboxMail.creationDate.time,
                priorityInt = outboxMail.priority.priorityInt,
                dispositionNotificationRequested = outboxMail.dispositionNotificationRequested,
                isHtml = outboxMail.isHtml,
                bodyUriString = outboxMail.bodyUri
            )

            val response = client.submitMail(
                MailSubmissionRequestBody(mail, smartDriveAttachments),
                outboxMail.forwardedQuotedMailId,
                outboxMail.replayedQuotedMailId,
                outboxMail.uuid
            )

            val code = response.code()
            val body = response.body()
            // A 200 with no body is handled like any other non-OK response and becomes a
            // non-permanent failure.
            if (code == HttpURLConnection.HTTP_OK && body != null) {
                inputStream = body.byteStream()
                inputStream.let {
                    val reader = BufferedReader(InputStreamReader(it, Charset.forName("UTF-8")))
                    handleServerSentEvent(outboxMail.accountId, reader, code)
                }
            } else {
                // For example, 404 is final, while 500 or 302 stays retryable.
                if (isUnrecoverableClientError(code)) {
                    throw PermanentServerSideEventException(ResponseStatus(code, OutboxErrorType.UNKNOWN.name))
                }
                throw NonPermanentServerSideEventException(ResponseStatus(code, OutboxErrorType.UNKNOWN.name))
            }
        } catch (mailSentException: MailSentException) {
            // Exceptions that are already MailSentException keep their classification; they are
            // only logged and recorded for monitoring.
            Timber.e(mailSentException, "MailSentException while sending a mail")
            errorOccurred = mailSentException
            throw mailSentException
        } catch (requestException: RequestException) {
            Timber.e(requestException, "RequestException while sending a mail")
            // The wrapped cause, not the RequestException itself, picks the error type; a null
            // cause falls to the else branch as a permanent UNKNOWN failure.
            val cause = requestException.innerException

            when {
                cause is FileNotFoundException -> {
                    val exception = PermanentFailureException(OutboxErrorType.UNKNOWN.name, cause)
                    errorOccurred = exception
                    throw exception
                }

                cause is MailSubmissionAttachmentNotFoundException -> {
                    val exception = PermanentFailureException(OutboxErrorType.ATTACHMENT_NOT_FOUND.name, cause)
                    errorOccurred = exception
                    throw exception
                }

                cause is MailSubmissionBodyNotFoundException -> {
                    val exception = PermanentFailureException(OutboxErrorType.UNKNOWN.name, cause)
                    errorOccurred = exception
                    throw exception
                }

                cause is IOException -> {
                    // Network trouble is retryable and is not reported to monitoring.
                    throw NonPermanentFailureException(OutboxErrorType.NO_NETWORK.name, cause)
                }

                cause is LoginException -> {
                    // Login trouble is retryable as NO_AUTH but, unlike network trouble, is still
                    // reported.
                    val exception = NonPermanentFailureException(OutboxErrorType.NO_AUTH.name, cause)
                    errorOccurred = exception
                    throw exception
                }

                else -> {
                    val exception = PermanentFailureException(OutboxErrorType.UNKNOWN.name, cause)
                    errorOccurred = exception
                    throw exception
                }
            }
        } catch (commonFileNotFoundException: FileNotFoundException) {
            // This catch must stay before the IOException one; FileNotFoundException is a subclass
            // and would otherwise be treated as a retryable network error.
            Timber.e(commonFileNotFoundException, "FileNotFoundException while sending a mail")
            val exception = PermanentFailureException(OutboxErrorType.UNKNOWN.name, commonFileNotFoundException)
            errorOccurred = exception
            throw exception

        } catch (ioException: IOException) {
            Timber.e(ioException, "IOException while sending a mail")
            throw NonPermanentFailureException(OutboxErrorType.NO_NETWORK.name, ioException)
        } catch (unknownException: Exception) {
            // Any other exception, for example a malformed attachment URI, becomes a permanent
            // UNKNOWN failure.
            Timber.e(unknownException, "Error while sending a mail")
            val exception = PermanentFailureException(OutboxErrorType.UNKNOWN.name, unknownException)
            errorOccurred = exception
            throw exception
        } finally {
            inputStream?.closeQuietly()
            errorOccurred?.let {
                // A non-PermanentException gives null here, which never equals the string, so it
                // is always reported. Only a permanent failure whose enhanced status message is
                // DUPLICATE_MESSAGE_SEND_UUID is skipped. The errtype property carries the simple
                // class name, such as PermanentFailureException.
                if ((it as? PermanentException)?.enhancedStatusMessage != "DUPLICATE_MESSAGE_SEND_UUID") {
                    val event = AppMonEvent.Error(
                        error = ErrorEventName("sendmail_failure"),
                        extraProperties = mapOf("errtype" to it.javaClass.simpleName)
                    )
                    monitoring.sendEvent(event)
                }
            }
        }
    }

    private fun createAddressArray(addressString: String?): Array<String> {
        // A null field is parsed as an empty string, and each parsed address becomes one entry of
        // the array.
        val addresses = addressParser.parseUnencoded(addressString ?: "")
        return addresses.map { generateQuotedAddressString(it) }.toTypedArray()
    }

    private fun generateQuotedAddressString(address: Address): String {
        // With a personal part, the entry has the form quoted-personal <address>; without one it
        // is the bare address, or an empty string when that is null too.
        address.personal?.let {
            return atomQuoter.quoteAtoms(it) + " <" + address.address + '>'
        }

        return address.address ?: ""
    }

    private fun updateAndValidateAttachments(
        accountId: Long,
        smartDriveAttachments: List<OutboxAttachment>
    ): List<MailSubmissionAttachment> {
        // Attachments missing a URI, content type or name are dropped without an error; the
        // non-null assertions below rely on this filter.
        return smartDriveAttachments
            .filter { it.attachmentUri != null && it.contentType != null && it.name != null }
            .map { outboxAttachment: OutboxAttachment ->
                when (outboxAttachment.attachmentSourceType) {
                    OutboxAttachmentSourceType.LOCAL_FILESYSTEM -> {
                        MailSubmissionAttachment(
                            contentType = outboxAttachment.contentType!!,
                            filename = outboxAttachment.name!!,
                            attachmentRef = outboxAttachment.attachmentUri!!,
                            attachmentSourceType = outboxAttachment.attachmentSourceType
                        )
                    }
                    OutboxAttachmentSourceType.SMART_DRIVE -> {
                        val newAttachmentUri = outboxAttachment.attachmentUri?.toURI()?.let {
                            outboxSyncModuleAdapter.requestSmartDriveAttachmentDownloadUri(
                                accountId,
                                it.host + it.path
                            )
                        }
                        MailSubmissionAttachment(
                            contentType = outboxAttachment.contentType!!,
                            filename = outboxAttachment.name!!,
                            attachmentRef = newAttachmentUri,
                            attachmentSourceType = outboxAttachment.attachmentSourceType
                        )
                    }
                    OutboxAttachmentSourceType.FORWARDED -> {
                        // Forwarded attachments are sent as a relative url,
                        // without the forwarded attachment path.
                        val relativeUrl = outboxAttachment.attachmentUri?.toURI()?.let {
                            when {
                                it.host != null -> it.host + it.path
                                else ->
                                    it.path?.replace("Mail/", "")?.replace("../", "")
                            }
                        }

                        MailSubmissionAttachment(
                            contentType = outboxAttachment.contentType!!,
                            filename = outboxAttachment.name!!,
                            attachmentRef = relativeUrl,
                            attachmentSourceType = outboxAttachment.attachmentSourceType
                        )
                    }
                }
            }
    }

    @Suppress("MagicNumber")
    @Throws(NonPermanentServerSideEventException::class)
    private suspend fun handleServerSentEvent(accountId: Long, bufferedReader: BufferedReader, statusCode: Int) {
        // The identity mapper leaves each event's data as its raw list of lines.
        val sseParser = ServerSentEventParser { it }
        // Records whether a "1" event has arrived; it decides which failure a later "0" event
        // raises.
        var serverStatusIsNotNegative = false
        // Starts as the HTTP code with an empty status, so a 200 stream with no "1" event passes
        // handleNegativeStatus as success.
        var enhancedStatus = ResponseStatus(statusCode, "")
        sseParser.parse(bufferedReader) { event: ServerSentEventParser.Event<List<String>> ->
            Timber.d("event: $event")
            val dataLines = when (event) {
                is ServerSentEventParser.Event.Success -> event.data
                is ServerSentEventParser.Event.Error -> event.dataLines
            }
            run {
                // Success and error events are treated alike; only their first data line selects
                // the branch.
                when (dataLines[0].trim()) {
                    "0" -> {
                        if (serverStatusIsNotNegative) {
                            throw PermanentServerSideEventException(
                                ResponseStatus(statusCode, OutboxErrorType.ADDRESS_ERROR.name)
                            )
                        } else {
                            throw NonPermanentServerSideEventException(
                                ResponseStatus(statusCode, OutboxErrorType.UNKNOWN.name)
                            )
                        }
                    }
                    "1" -> {
                        serverStatusIsNotNegative = true
                        // Only the last "1" event's status survives; each one overwrites the
                        // previous. Its marker code 1 gives way to the HTTP code, while the -1 of
                        // an event without a status line stays.
                        enhancedStatus = parseStatus(dataLines).let {
                            if (it.code == 1) ResponseStatus(statusCode, it.status) else it
                        }
                    }
                    "2" -> {
                        // A "2" event, like any other first line, is ignored; the handler returns
                        // and the next event is parsed.
                        return@parse Unit
                    }
                    else -> return@parse Unit
                }
            }
        }

        // Reached only when the whole stream was read without a "0" event.
        handleNegativeStatus(enhancedStatus, accountId)
    }

    @Suppress("MagicNumber")
    internal fun parseStatus(dataLines: List<String>): ResponseStatus {
        // With fewer than two lines the code is -1 and the status empty. The caller keeps the -1,
        // so handleNegativeStatus throws a permanent failure.
        if (dataLines.size < 2) {
            return ResponseStatus(-1, "")
        }

        val enhancedStatus = dataLines[1].trim()
        try {
            // For example, ["1", "QUOTA_EXCEEDED"] gives (1, "QUOTA_EXCEEDED"). A non-numeric
            // first line becomes a permanent UNKNOWN failure.
            val code = dataLines[0].trim().toInt()
            return ResponseStatus(code, enhancedStatus)
        } catch (numberFormatException: NumberFormatException) {
            throw PermanentFailureException(OutboxErrorType.UNKNOWN.name, numberFormatException)
        }
    }

    @Throws(NonPermanentServerSideEventException::class)
    private fun handleNegativeStatus(status: ResponseStatus, accountId: Long) {
        Timber.d("handleNegativeStatus enhancedStatus: $status")
        val enhancedStatusString = status.status
        // Success needs both code 200 and an empty enhanced status; anything else throws. A
        // parsed "1" event carries the HTTP code of the response.
        if (status.code != HttpURLConnection.HTTP_OK || enhancedStatusString.isNotEmpty()) {
            // For example, (200, "QUOTA_EXCEEDED") is retryable only when the account was recently
            // upselled, and (-1, "") is always final.
            if (isNonPermanentFailureException(enhancedStatusString, accountId)) {
                throw NonPermanentServerSideEventException(status)
            } else {
                throw PermanentServerSideEventException(status)
            }
        }
    }

    /**
     * MAILCL_ERR and MSG_SEND_PROC are always retryable. Quota and size limits are retryable only
     * after a recent upsell. Every other status, including an empty one with a non-200 code, is
     * final.
     */
    private fun isNonPermanentFailureException(enhancedStatusString: String, accountId: Long) =
        when (enhancedStatusString) {
            "MAILCL_ERR", "MSG_SEND_PROC" -> true
            "QUOTA_EXCEEDED" -> accountRecentlyUpselled(accountId)
            "MAIL_SIZE_LIMIT_EXCEEDED" -> accountRecentlyUpselled(accountId)
            else -> false
        }

    private fun accountRecentlyUpselled(accountId: Long): Boolean {
        // The adapter is asked again on each call; no answer is cached here.
        return outboxSyncModuleAdapter.hasAccountRecentlyUpselled(accountId)
    }

    private fun isUnrecoverableClientError(statusCode: Int): Boolean {
        // Only 4xx codes count; 5xx, 3xx and other codes stay retryable.
        return statusCode in 400..499
    }
}
