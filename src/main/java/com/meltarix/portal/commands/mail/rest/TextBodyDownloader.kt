/*
 * Fills in missing preview text and plain-text bodies for stored mails. Each `download` overload
 * loads the mails that still need a preview, drops locally created ones, and hands the rest to
 * `downloadAndStoreBodies`. That method requests previews for the non-PGP mails as a server-sent
 * event stream, buffers each parsed event, and every `BATCH_SIZE` events fetches and stores the
 * body of each buffered mail with its preview. After the stream ends, it stores the leftover
 * previews, then gives body-only processing to every mail that was not yet handled. PGP mails get
 * a localized placeholder instead of any download.
 */
package com.meltarix.portal.commands.mail.rest

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.commons.security.PgpMailMetadata
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.network.ServerSentEventParser
import okhttp3.ResponseBody
import org.apache.commons.io.IOUtils
import org.apache.commons.io.input.BoundedInputStream
import retrofit2.Response
import timber.log.Timber

class TextBodyDownloader(
    private val context: Context,
    private val mailRepository: MailRepository,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
) {
    companion object {
        /**
         * 800 * 1024 = 819,200 bytes, the most that `downloadBody` reads from one body stream;
         * longer bodies are stored cut off.
         */
        const val TEXT_BODY_SIZE_LIMIT = 800L * 1024L
        /**
         * Number of distinct buffered previews that triggers fetching and storing their bodies
         * while the stream is still being read.
         */
        const val BATCH_SIZE = 5
    }

    suspend fun download(
        accountUuid: String,
        accountId: Long,
        folder: Folder,
    ) {
        // Mails whose `remoteMailUid` starts with the local prefix are skipped, so only
        // server-side mails are requested.
        val allMailsWithoutPreview =
            mailRepository.getAllMessagesWithPreviewToDownload(accountId, folder)
                .removeLocalMails()

        if (allMailsWithoutPreview.isNotEmpty()) {
            Timber.d("Start downloading missing preview text bodies for folder $folder")
            downloadAndStoreBodies(accountUuid, allMailsWithoutPreview)
            Timber.d("Finished downloading missing preview text bodies for folder $folder")
        } else {
            Timber.d("No need to download any preview text bodies for folder $folder")
        }
    }

    /**
     * Same flow as the folder overload, but limited to the given mail uids.
     */
    @VisibleForTesting
    suspend fun download(
        accountUuid: String,
        mailUids: List<String>,
    ) {
        val allMailsWithoutPreview =
            mailRepository.getAllMessagesWithPreviewToDownload(accountUuid, mailUids)
                .removeLocalMails()

        if (allMailsWithoutPreview.isNotEmpty()) {
            Timber.d("Start downloading missing preview text bodies for mail uids $mailUids")
            downloadAndStoreBodies(accountUuid, allMailsWithoutPreview)
            Timber.d("Finished downloading missing preview text bodies for mail uids $mailUids")
        } else {
            Timber.d("No need to download any preview text bodies for mail uids $mailUids")
        }
    }

    /**
     * Downloads the previews of the non-PGP mails and stores them together with their bodies in batches,
     * then stores the bodies of the mails that got no preview.
     */
    private suspend fun downloadAndStoreBodies(
        accountUuid: String,
        previewNotDownloadedMails: List<MailEntity>,
    ) {
        val communicator = getCommunicator(accountUuid)

        val previewsToPersistAfterEventProcessing = mutableMapOf<String, String>()
        // Keyed by the last path segment of `remoteMailUid`; mails sharing a segment keep only the
        // last one. A mail leaves the map once handled, so whatever remains at the end had no
        // preview event.
        val remoteUidToMailEntity = previewNotDownloadedMails.associateBy { it.getIdentifier() }.toMutableMap()

        downloadPreviews(
            communicator = communicator,
            previewNotDownloadedMails = previewNotDownloadedMails.filter { !PgpMailMetadata.isPgpMail(it.pgpType) },
            onEvent = { event ->
                previewsToPersistAfterEventProcessing[event.mailIdentifier] = event.preview
                if (previewsToPersistAfterEventProcessing.size >= BATCH_SIZE) {
                    // The size check runs after insertion, and a repeated identifier only
                    // overwrites its entry, so duplicates do not bring the flush closer.
                    previewsToPersistAfterEventProcessing.forEach { (identifier, preview) ->
                        if (tryDownloadAndStoreBody(remoteUidToMailEntity[identifier], communicator, preview)) {
                            // Removal keeps the final loop from handling this mail a second time.
                            remoteUidToMailEntity.remove(identifier)
                        }
                    }
                    previewsToPersistAfterEventProcessing.clear()
                }
            },
        )

        // store the previews left over from the last incomplete batch
        previewsToPersistAfterEventProcessing.forEach {
            // An identifier not in the map, or already removed, yields null, so nothing is stored
            // and the map is unchanged.
            val downloadedMail = remoteUidToMailEntity[it.key]
            if (tryDownloadAndStoreBody(downloadedMail, communicator, it.value)) {
                remoteUidToMailEntity.remove(it.key)
            }
        }

        previewsToPersistAfterEventProcessing.clear()

        // the remaining mails without a downloaded preview
        remoteUidToMailEntity.values.forEach {
            // No preview is passed here, so non-PGP mails take the blank-preview path and are
            // stored with status 3.
            tryDownloadAndStoreBody(it, communicator)
        }
    }

    @VisibleForTesting
    internal suspend fun tryDownloadAndStoreBody(
        mail: MailEntity?,
        communicator: MailCommunicator,
        downloadedPreview: String? = null,
    ): Boolean {
        // A true result means the mail was handled, not that storing succeeded. A failed request
        // is still reported as true, so the caller drops the mail.
        if (mail == null) return false

        try {
            downloadAndStore(communicator, mail, downloadedPreview)
        } catch (exception: RequestException) {
            NetworkCommandHelper.handleRequestException(exception)
        }
        return true
    }

    private suspend fun downloadAndStore(
        communicator: MailCommunicator,
        mail: MailEntity,
        downloadedPreview: String?,
    ) {
        val isPgpMail = PgpMailMetadata.isPgpMail(mail.pgpType)
        val remoteUid = MailUriHelper.parseMailId(mail.remoteMailUid)
        val body =
            if (isPgpMail) {
                // PGP bodies are never downloaded; the same placeholder string serves as both body
                // and preview.
                context.getString(R.string.encrypted_message_preview)
            } else {
                downloadBody(communicator, remoteUid)
            }

        val finalPreview =
            if (isPgpMail) {
                context.getString(R.string.encrypted_message_preview)
            } else if (downloadedPreview.isNullOrEmpty() || downloadedPreview.trim().isEmpty()) {
                mailRepository.updatePreviewText(
                    mail.id,
                    body ?: "",
                    "",
                    3,
                )
                // The blank preview is not stored again, so status 3 stays.
                null
            } else {
                // Caps the preview at 300 characters; for example, a 450-character preview keeps
                // its first 300.
                downloadedPreview.take(300)
            }

        // A non-blank preview with a failed body download (body null) stores nothing for this
        // mail.
        if (finalPreview != null && body != null) {
            mailRepository.updatePreviewText(
                mail.id,
                body,
                finalPreview,
                1,
            )
        }
    }

    private fun downloadBody(
        communicator: MailCommunicator,
        remoteUid: String,
    ): String? {
        val fullBody = communicator.getFullTextBody(remoteUid)!!
        try {
            // Only status 200 with a body counts; any other code, including other 2xx codes,
            // returns null.
            if (fullBody.isResponseOk()) {
                // `IOUtils.toString` without a charset decodes with the platform default charset.
                return IOUtils.toString(
                    BoundedInputStream(
                        fullBody.body()!!.byteStream(),
                        TEXT_BODY_SIZE_LIMIT,
                    ),
                )
            }
            return null
        } finally {
            // Both response bodies are closed whether reading succeeded, returned null or threw.
            fullBody.body()?.close()
            fullBody.errorBody()?.close()
        }
    }

    private suspend fun downloadPreviews(
        communicator: MailCommunicator,
        previewNotDownloadedMails: List<MailEntity>,
        onEvent: suspend (PreviewEventData) -> Unit,
    ) {
        try {
            communicator.getPreviews(
                previewNotDownloadedMails.map { it.getIdentifier() },
            )!!.body()?.byteStream()?.bufferedReader()?.use { reader ->
                val parser = ServerSentEventParser { PreviewEventData.fromString(it.joinToString("")) }
                // Events other than `Success` are ignored. `onEvent` runs while the reader is
                // still open, so batch body downloads happen in the middle of the stream.
                parser.parse(reader) { event -> if (event is ServerSentEventParser.Event.Success) onEvent(event.data) }
            }
        } catch (exception: RequestException) {
            // A request failure on the preview stream aborts the whole run. Batches already
            // flushed stay stored, and the leftover and remaining mails are not processed.
            throw QueueException(
                "Error while downloading previews",
                false,
                exception,
            )
        }
    }

    private fun Response<ResponseBody?>.isResponseOk(): Boolean {
        return this.code() == 200 && this.body() != null
    }

    private fun getCommunicator(accountUuid: String) = mailCommunicatorProvider.getMailCommunicator(accountUuid)

    private fun List<MailEntity>.removeLocalMails() = this.filterNot { it.remoteMailUid.startsWith("K9LOCAL:") }

    /**
     * For example, "a/b/123" becomes "123"; a uid without a slash is used whole.
     */
    private fun MailEntity.getIdentifier(): String = this.remoteMailUid.split("/").last()

    /**
     * The default values let JSON that lacks either field parse with an empty string for it.
     */
    data class PreviewEventData(
        @JsonProperty("mailIdentifier")
        val mailIdentifier: String = "",
        @JsonProperty("preview")
        val preview: String = "",
    ) {
        companion object {
            fun fromString(body: String): PreviewEventData =
                ObjectMapper()
                    .readValue(body, PreviewEventData::class.java)
        }
    }
}
