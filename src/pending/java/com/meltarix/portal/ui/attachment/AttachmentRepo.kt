/*
 * Gathers attachment data access for the mail UI: it reads attachment rows from the Room database
 * and converts each with the given account id. It downloads attachments through command
 * observables and hands them to SaveAttachmentToFile for the download or cache folder. It also
 * fetches PDF previews through the mail communicator into a cache file that later calls reuse. It
 * requests cloud upload URLs, decides preview support from a stored extension set with a built-in
 * fallback, and detects PGP public key attachments and forwards their import. Download and URL
 * work waits until subscription, preview work runs on the injected IO dispatcher, and the plain
 * lookups block the calling thread.
 */
package com.meltarix.portal.ui.attachment

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.core.content.edit

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.tracking.TrackingModulePlugin
import com.meltarix.portal.ui.attachment.AttachmentConverter.fromAttachmentEntity
import com.meltarix.portal.ui.attachment.preview.AttachmentStatusWrapper
import com.meltarix.portal.ui.attachment.preview.PgpKeyImport
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile

import dagger.Reusable

import io.reactivex.Observable

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Reusable
class AttachmentRepo(
    private val mailDatabase: MailDatabase,
    private val context: Context,
    private val commandFactory: CommandFactory,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val preferences: Preferences,
    private val saveAttachmentToFile: SaveAttachmentToFile,
    private val attachmentNetworkExecutor: MailViewAttachmentNetworkExecutor,
    private val pgpKeyImport: PgpKeyImport,
    private val ioDispatcher: CoroutineDispatcher,
    private val trackerModulePlugin: TrackingModulePlugin
) {

    /**
     * A private preferences file separate from the default one, holding only the supported preview
     * extensions.
     */
    private val fileTypeSharedPreferences: SharedPreferences =
        context.getSharedPreferences(FILE_TYPE_PREFERENCES, Context.MODE_PRIVATE)

    /** Fallback types if not backended given will stored in sharedPref. */
    private val supportedExtensionsFallback = setOf(
        "doc", "docx",
        "odt", "rtf", "txt",
        "xls", "xlsx", "ods",
        "ppt", "pptx", "odp"
    )

    /**
     * Replaces the whole stored set, collapsing duplicates; once anything is stored, even an empty
     * list, isPreviewSupported no longer uses the fallback.
     */
    fun storeAttachmentPreviewSupportedFileTypes(supportedTypes: List<String>) {
        fileTypeSharedPreferences.edit {
            putStringSet(SUPPORTED_FILE_TYPES_PREF_KEY, supportedTypes.toSet())
        }
    }

    /**
     * Emits whatever status the saver returns for the downloaded attachment; if the row is missing
     * or the download yields nothing, nothing is saved.
     */
    fun getSaveAttachmentOnDeviceObservable(
        attachmentId: Long,
        accountId: Long
    ): Observable<AttachmentStatusWrapper> {
        return createDownloadAttachmentObservable(attachmentId, accountId)
            .map {
                // Only present values reach this point, because the shared pipeline filters out
                // empty ones.
                @Suppress("UNCHECKED_CAST")
                val attachmentsWrapper = it.value
                saveAttachmentToFile.storeAttachmentInDownloadFolder(attachmentsWrapper as Attachment)
            }
    }

    /**
     * Same pipeline as the download-folder variant, but the file goes to the app's cache folder
     * instead.
     */
    fun getDownloadAttachmentToCacheFolderObservable(
        attachmentId: Long,
        accountId: Long
    ): Observable<AttachmentStatusWrapper> {
        return createDownloadAttachmentObservable(attachmentId, accountId)
            .map {
                @Suppress("UNCHECKED_CAST")
                val attachmentsWrapper = it.value
                saveAttachmentToFile.storeAttachmentInCacheFolder(attachmentsWrapper as Attachment)
            }
    }

    /**
     * Missing attachments yield an empty stream and empty downloads are dropped by the filter, so
     * the resulting observable completes without emitting rather than failing.
     */
    private fun createDownloadAttachmentObservable(attachmentId: Long, accountId: Long): Observable<Optional<Attachment>> {
        // Deferring moves the database read to subscription time, so it runs on the subscribing
        // scheduler and again for each subscriber.
        return Observable.defer {
            val attachmentEntity = mailDatabase.attachmentDao().getAttachment(attachmentId)
            if (attachmentEntity == null) Observable.empty() else Observable.just(attachmentEntity)
        }.flatMap {
            // Emits whatever the download command emits for the converted attachment, one value or
            // many.
            commandFactory.createDownloadAttachmentCommand(fromAttachmentEntity(it, accountId))
        }.filter { it.isPresent }
    }

    /**
     * Returns the local path of the preview, or null when the account, attachment row, mail row or
     * download is unavailable.
     */
    suspend fun downloadAttachmentPdfPreview(attachmentId: Long, accountId: Long): String? =
        withContext(ioDispatcher) {
            // A preview file already in the cache is returned by path, so the network is used only
            // when that file is missing.
            val previewTempFile = getFileForPreview(attachmentId)
            return@withContext if (previewTempFile.exists()) {
                previewTempFile.path
            } else {
                downloadPreviewFile(accountId, attachmentId, previewTempFile)
            }
        }

    /**
     * Returns the [File] in the cache folder that holds the preview of the attachment,
     * no matter whether it has already been downloaded or not.
     */
    private fun getFileForPreview(id: Long) =
        File(context.cacheDir, "${ATTACHMENT_FILE_PREFIX_PREVIEW}$id.temp")

    /**
     * The preview is written to previewTempFile only after a successful response, and the method
     * returns that file's path.
     */
    private fun downloadPreviewFile(accountId: Long, attachmentId: Long, previewTempFile: File): String? {
        val account = preferences.getAccount(accountId) ?: return null
        try {
            val response =
                mailCommunicatorProvider.getMailCommunicator(account.uuid).let { communicator ->
                    mailDatabase.attachmentDao().getAttachment(attachmentId)?.let { attachment ->
                        mailDatabase.mailDao().getMail(attachment.mailId)?.let { mail ->
                            val attachmentUri = Uri.parse(attachment.uri).lastPathSegment ?: ""
                            val mailUid = Uri.parse(mail.remoteMailUid).lastPathSegment ?: ""
                            // Missing tracking info or permissions count as disabled, and then an
                            // empty string is sent in place of the hashed account id.
                            val isTrackingEnabled =
                                trackerModulePlugin.getTrackingAccountInfo(account.id)?.trackingPermissions?.isBrainTrackingAllowed
                                    ?: false
                            val accountIdHash = if (isTrackingEnabled) account.hashedAccountId else ""
                            communicator.downloadAttachmentPreview(
                                mailUid,
                                attachmentUri,
                                accountIdHash,
                                isTrackingEnabled
                            )
                        }
                    }
                }
            // A null response means the attachment or mail row was missing; an unsuccessful
            // response also falls through to null without writing the file.
            if (response != null && response.isSuccessful) {
                // A null body throws here, and the catch below handles it like any other failure.
                val body = response.body()!!
                previewTempFile.copyInputStreamToFile(body.byteStream())
                return previewTempFile.path
            }
        } catch (exception: Exception) {
            // Removes a partly written preview so that the existence check in
            // downloadAttachmentPdfPreview cannot later return a truncated file.
            previewTempFile.delete()
        }
        return null
    }

    fun getSaveToCloudObservable(
        mailId: Long,
        attachmentUri: String,
        accountId: Long
    ): Observable<String> {
        // The URL lookup runs once per subscription, and any exception it throws reaches the
        // subscriber as onError.
        return Observable.fromCallable {
            attachmentNetworkExecutor.getCloudUploadUrlForAttachment(
                mailId,
                attachmentUri,
                accountId
            )
        }
    }

    /**
     * Every row for the mail is converted with the same accountId, so the result is empty when the
     * mail has no rows.
     */
    fun getAttachments(mailId: Long, accountId: Long): List<Attachment> {
        return mailDatabase.attachmentDao().getAttachments(mailId).map {
            fromAttachmentEntity(it, accountId)
        }
    }

    /**
     * Returns null when no row has this id, unlike the observable path, which just completes
     * empty.
     */
    fun getAttachment(attachmentId: Long, accountId: Long): Attachment? {
        val attachmentEntry = mailDatabase.attachmentDao().getAttachment(attachmentId)
        return if (attachmentEntry != null) {
            fromAttachmentEntity(attachmentEntry, accountId)
        } else {
            null
        }
    }

    fun getAllInlineAttachments(mailId: Long, accountId: Long): List<Attachment> {
        return mailDatabase.attachmentDao()
            .getAllInlineAttachments(mailId).map {
                fromAttachmentEntity(it, accountId)
            }
    }

    fun isPreviewSupported(fileEnding: String): Boolean {
        // The fallback applies only when the key was never stored; e.g. "docx" passes then, but
        // "pdf" passes only if the stored set contains it.
        fileTypeSharedPreferences.getStringSet(SUPPORTED_FILE_TYPES_PREF_KEY, supportedExtensionsFallback)?.let {
            return it.contains(fileEnding)
        }
        return false
    }

    /**
     * Checks whether the attachment is a PGP public key file: it needs a sensible content type
     * and a filename ending with ".asc".
     * @param contentType The Content-Type Header of the Attachment
     * @param fileName The filename of the attachment
     * @return whether it is a PGP public key file.
     */
    fun isAttachmentPublicKeyFile(contentType: String, fileName: String): Boolean {
        // Both content types are compared ignoring case, and the lowercased name makes "KEY.ASC"
        // match as well.
        val hasSensibleContentType = contentType.equals("text/plain", true) || contentType.equals(MIME_PGP_KEYS, true)
        return hasSensibleContentType && fileName.lowercase(Locale.getDefault()).endsWith(".asc")
    }

    fun triggerPgpKeyImport(attachment: Attachment) = pgpKeyImport.triggerPgpKeyImport(attachment)

    /**
     * Removes the attachment rows of all the given mails in a single DAO call.
     */
    fun deleteAttachmentsByMailIds(mailIds: List<Long>) {
        mailDatabase.attachmentDao().deleteAttachmentsByMailIds(mailIds)
    }
}
