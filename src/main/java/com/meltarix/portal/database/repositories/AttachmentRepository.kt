/*
 * Stores and reads mail attachment rows through Room DAOs and turns each row into a UI
 * `Attachment` tagged with its mail's account id. It also fetches PDF previews into the app cache
 * dir and asks for cloud upload URLs over the network. It keeps the set of extensions that can be
 * previewed in private shared preferences. Suspend methods are the main API, and the `runBlocking`
 * wrappers block the calling thread until the DAO call ends. Any lookup that needs an account id
 * throws `IllegalStateException` when the parent mail row is missing.
 */
package com.meltarix.portal.database.repositories

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.BaseRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor
import com.meltarix.portal.core.AttachmentInfo
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.AttachmentConverter
import dagger.Lazy
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.InputStream

/**
 * Name of the private preferences file holding the set of extensions that can be previewed.
 */
private const val FILE_TYPE_PREFERENCES = "file_type_prefs"
private const val SUPPORTED_FILE_TYPES_PREF_KEY = "type_list"
private const val ATTACHMENT_FILE_PREFIX_PREVIEW = "attachment_preview_"

class AttachmentRepository (
        private val context: Context,
        private val mailDatabase: Lazy<MailDatabase>,
        private val mailCommunicatorProvider: MailCommunicatorProvider,
        private val preferences: Preferences,
        private val attachmentNetworkExecutor: MailViewAttachmentNetworkExecutor,
        private val ioDispatcher: CoroutineDispatcher
): BaseRepository(mailDatabase) {

    /**
     * Both DAOs are created on first use, so the database from `Lazy` is not fetched when the
     * repository is built.
     */
    private val attachmentDao by lazy { mailDatabase.get().attachmentDao() }
    private val mailDao by lazy { mailDatabase.get().mailDao() }

    private val fileTypeSharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("file_type_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Used by `isPreviewSupported` only when no set has been stored yet.
     */
    private val supportedExtensionsFallback = setOf("doc", "docx", "odt", "rtf", "txt", "xls", "xlsx", "ods", "ppt", "pptx", "odp")

    /**
     * Replaces the whole stored set, and duplicates collapse through `toSet`; `apply` writes to
     * disk in the background.
     */
    fun storeAttachmentPreviewSupportedFileTypes(supportedTypes: List<String>) {
        val editor = fileTypeSharedPreferences.edit()
        editor.putStringSet("type_list", supportedTypes.toSet())
        editor.apply()
    }

    fun addAttachment(attachmentUri: String?, attachmentTempUri: String?,
                                  mailId: Long, name: String?,
                                  contentType: String?, size: Long,
                                  attachmentId: Int, contentDisposition: String?,
                                  attachmentStoreData: String?,
                                  status: Int, isInline: Boolean,
                                  localPathUri: String?,
                                  contentId: String?): Long{
        // Passes 0 as the row id and turns a null content type or attachment URI into an empty
        // string, while other nullable fields stay null; the DAO's insert result is returned.
        val id = attachmentDao.insertNonSuspend(
                AttachmentEntity(0, mailId, contentType
                        ?: "", name, size, status, contentDisposition,
                        localPathUri, attachmentTempUri,
                        attachmentStoreData, attachmentUri
                        ?: "", attachmentId, contentId, isInline))
        return id
    }

    @Deprecated("")
    fun getAllAttachmentsToViewBlocking(mailId: Long) = runBlocking { getAllAttachmentsToView(mailId) }

    /**
     * The account id is looked up once before mapping, so a missing mail row throws even when the
     * mail has no attachments.
     */
    suspend fun getAllAttachmentsToView(mailId: Long): List<Attachment> {
        val accountId = getAccountIdByMailId(mailId)
        val attachments = attachmentDao.getAttachments(mailId)
        return attachments.map { attachment -> AttachmentConverter.fromAttachmentEntity(attachment, accountId) }
    }

    suspend fun getAllNonInlineAttachmentsToView(mailId: Long): List<Attachment> {
        val accountId = getAccountIdByMailId(mailId)
        val attachments = attachmentDao.getAllNonInlineAttachments(mailId)
        return attachments.map { attachment -> AttachmentConverter.fromAttachmentEntity(attachment, accountId) }
    }

    fun getAttachmentIdForMailBlocking(mailId: Long, restAttachmentId: Long) = runBlocking {
        attachmentDao.getAttachmentId(mailId, restAttachmentId)
    }

    /**
     * Returns null when no attachment has this content id, but the account lookup runs first and
     * throws if the mail is missing.
     */
    suspend fun getAttachmentByContentId(mailId: Long, contentId: String): Attachment?{
        val accountId = getAccountIdByMailId(mailId)
        val attachmentEntity = attachmentDao.getAttachmentForContentId(mailId, contentId)
                ?: return null
        return AttachmentConverter.fromAttachmentEntity(attachmentEntity, accountId)
    }

    suspend fun getNonInlineAttachmentsCount(mailId: Long): Int {
        return attachmentDao.getNonInlineAttachmentsCount(mailId)
    }

    fun updateAttachmentLocalPathURI(id: Long, status: Int, attachmentPath: String?) = runBlocking {
        attachmentDao.updateAttachmentLocalPathURI(id, status, attachmentPath)
    }

    fun updateAttachmentStatusById(id: Long, status: Int) = runBlocking {
        attachmentDao.updateAttachmentStatusById(id, status)
    }

    fun getInlineAttachmentLocalPathUri(mailId: Long, contentId: String) = runBlocking {
        attachmentDao.getInlineAttachmentLocalPathUri(mailId, contentId)
    }

    /**
     * Cache-first: if `attachment_preview_<id>.temp` already exists, its path is returned with no
     * network call; otherwise the file is downloaded. Both paths run on `ioDispatcher`.
     */
    suspend fun downloadAttachmentPdfPreview(attachmentId: Long, accountId: Long): String? {
        return withContext(ioDispatcher) {
            val previewTempFile = getFileForPreview(attachmentId)
            if (previewTempFile.exists()) {
                previewTempFile.path
            }
            else {
                downloadPreviewFile(accountId, attachmentId, previewTempFile)
            }
        }
    }

    /**
     * For id 42 this gives `<cacheDir>/attachment_preview_42.temp`, so each attachment has exactly
     * one cached preview file.
     */
    private fun getFileForPreview(id: Long) : File
            = File(context.cacheDir, "attachment_preview_$id.temp")

    fun getSaveToCloudObservable(mailId: Long, attachmentUri: String, accountId: Long): Observable<String> {
        // `fromCallable` puts off the network call until subscription and runs it on whatever
        // scheduler the subscriber picks.
        return Observable.fromCallable { attachmentNetworkExecutor.getCloudUploadUrlForAttachment(mailId, attachmentUri, accountId) }
    }

    suspend fun getCloudUploadUrl(mailId: Long, attachmentUri: String, accountId: Long): String? {
        return withContext(ioDispatcher) {
            attachmentNetworkExecutor.getCloudUploadUrlForAttachment(mailId, attachmentUri, accountId)
        }
    }

    suspend fun getAttachments(mailId: Long): List<Attachment> {
        val accountId = getAccountIdByMailId(mailId)
        val attachmentEntities = attachmentDao.getAttachments(mailId)
        return attachmentEntities.map { attachment ->
            AttachmentConverter.fromAttachmentEntity(
                    attachmentEntity = attachment,
                    accountId = accountId)
        }
    }

    /**
     * The attachment is read first, so a missing attachment returns null before the mail lookup
     * can throw.
     */
    suspend fun getAttachment(attachmentId: Long): Attachment? {
        val attachmentEntity = attachmentDao.getAttachment(attachmentId) ?: return null
        val accountId = getAccountIdByMailId(attachmentEntity.mailId)
        return AttachmentConverter.fromAttachmentEntity(attachmentEntity, accountId)
    }

    fun getAttachmentBlocking(attachmentId: Long): Attachment? = runBlocking {
        getAttachment(attachmentId)
    }

    fun getAllInlineAttachments(mailId: Long): List<Attachment> = runBlocking {
        val accountId = getAccountIdByMailId(mailId)
        return@runBlocking attachmentDao.getAllInlineAttachments(mailId).map { attachment ->
            AttachmentConverter.fromAttachmentEntity(attachment, accountId)
        }
    }

    private suspend fun getAccountIdByMailId(mailId: Long): Long {
        // Throws `IllegalStateException` with this message when no mail row has the id.
        val mailEntity = checkNotNull(mailDao.getById(mailId)) { "Cannot find email belonging to the attachment" }
        return mailEntity.accountId
    }

    /**
     * The lookup is exact and case-sensitive, so "DOCX" does not match the fallback's "docx"; a
     * null set counts as unsupported.
     */
    fun isPreviewSupported(fileEnding: String): Boolean {
        val typeList = fileTypeSharedPreferences.getStringSet("type_list", supportedExtensionsFallback)
        return typeList?.contains(fileEnding) ?: false
    }

    suspend fun deleteAttachmentsByMailIds(mailIds: List<Long>) {
        // Ids are deleted in chunks of 950 to keep each statement under SQLite's bound-variable
        // limit. For example, 2000 ids give deletes of 950, 950 and 100, and an empty list runs no
        // delete.
        mailIds.chunked(950).forEach { mailIdsChunk ->
            attachmentDao.deleteAttachmentsByMailIds(mailIdsChunk)
        }
    }

    fun getAttachmentLocalPathUri(id: Long): Uri {
        return runBlocking { Uri.parse(attachmentDao.getAttachmentLocalPathUri(id)) }
    }

    fun getAttachmentContentType(attachmentId: Long): String? {
        return runBlocking { attachmentDao.getAttachment(attachmentId)?.contentType }
    }

    /**
     * Returns null when the attachment or its name is missing; the Long size is narrowed with
     * `toInt`, which wraps values above `Int.MAX_VALUE`.
     */
    fun getAttachmentInfo(attachmentId: Long): AttachmentInfo? {
        return runBlocking {
            attachmentDao.getAttachment(attachmentId)?.let {
                it.name?.let { name ->
                    AttachmentInfo(
                            name = name,
                            size = it.size.toInt()
                    )
                }
            }
        }
    }

    private suspend fun downloadPreviewFile(accountId: Long, attachmentId: Long, previewTempFile: File): String? {
        // An unknown account returns null before any network or file work.
        val account = preferences.getAccount(accountId) ?: return null
        var downloadResponse: Response<ResponseBody>?
        try {
            val communicator = mailCommunicatorProvider.getMailCommunicator(account.uuid)

            // Inside the try, so an `IllegalStateException` from a missing mail row is caught and
            // ends in null.
            val attachment = getAttachmentBlocking(attachmentId) ?: return null
            val mail = mailDatabase.get().mailDao().getMail(attachment.mailId)
                    ?: return null

            // Both ids are the last path segment of their URI (for example `.../parts/3` gives
            // "3"); a null segment is sent as an empty string.
            val attachmentPartId = attachment.attachmentUri?.let { Uri.parse(it) }?.lastPathSegment
            val messageId = Uri.parse(mail.remoteMailUid).lastPathSegment
            downloadResponse = communicator.downloadAttachmentPreview(messageId
                    ?: "", attachmentPartId ?: "")
            // A non-success response returns null and leaves any existing file untouched.
            if (downloadResponse?.isSuccessful == true) {
                val body = downloadResponse.body() ?: return null
                // `use` closes the response body after the copy, even when the copy throws.
                body.use {
                    copyInputStreamToFile(previewTempFile, it.byteStream())
                }
                return previewTempFile.path
            } else return null
        } catch (e: Exception) {
            // Removes a partly written preview so the cache check in
            // `downloadAttachmentPdfPreview` cannot return a broken file later.
            previewTempFile.delete()
            return null
        }
    }

    private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
        // Truncates or creates the target file, and `use` closes only the output stream, leaving
        // the input to the caller.
        file.outputStream().use { targetStream ->
            inputStream.copyTo(targetStream)
        }
    }

}
