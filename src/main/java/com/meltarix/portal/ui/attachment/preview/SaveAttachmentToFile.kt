/*
 * Copies a downloaded mail attachment from its local URI into either the shared Downloads folder
 * or a temporary file, and reports the outcome as an AttachmentStatusWrapper. Both public
 * observables look the attachment up by id, run the download command from CommandFactory, then map
 * each emitted Optional through one of the store methods. For Downloads, Android Q and later
 * insert a MediaStore row; older versions write a file under a unique name. Every store method
 * copies with IOUtils.copy, closes its streams in a finally block, deletes partial output on
 * IOException, and rethrows the caught exception only when MailUtils reports running out of
 * storage.
 */
package com.meltarix.portal.ui.attachment.preview

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.commons.ui.AttachmentSaveStatus
import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.helper.MailUtils
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.attachment.Attachment

import io.reactivex.Maybe
import io.reactivex.Observable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import org.apache.commons.io.IOUtils

import timber.log.Timber

/**
 * Keeps no mutable state; each call works only through the repository, the Context's
 * ContentResolver and the download command.
 */
class SaveAttachmentToFile(
    private val attachmentRepository: AttachmentRepository,
    private val context: Context,
    private val commandFactory: CommandFactory
) {

    companion object {
        /**
         * Log text shared by all three store methods for any caught IOException.
         */
        private const val IO_EXCEPTION_LOG_MESSAGE = "saveAttachment() failed with error"
        /**
         * Message of the IOException thrown when a store method never reaches its copy, so the
         * stream ends in an error instead of a status.
         */
        private const val UNKNOWN_DOWNLOAD_MESSAGE = "something happened while downloading"
    }

    /**
     * Emits one status per item the download command emits, and an empty Optional becomes a
     * FAILURE status; an unknown id or a rethrown IOException reaches subscribers as onError
     * rather than as a status.
     */
    fun getSaveAttachmentOnDeviceObservable(attachmentId: Long): Observable<AttachmentStatusWrapper?> {
        return createDownloadAttachmentObservable(attachmentId)
            .map { attachmentOptional ->
                if (attachmentOptional.isPresent) {
                    val attachment = attachmentOptional.value!!
                    storeAttachmentInDownloadFolder(attachment)
                } else {
                    AttachmentStatusWrapper(
                        null,
                        AttachmentSaveStatus.FAILURE,
                        R.string.message_view_status_attachment_not_saved
                    )
                }
            }
    }

    /**
     * Same flow as getSaveAttachmentOnDeviceObservable, but the copy goes to a temporary file
     * whose path comes back in the status; the file is left on disk after success, so removing it
     * is up to the caller.
     */
    fun getDownloadAttachmentToCacheFolderObservable(
        attachmentId: Long
    ): Observable<AttachmentStatusWrapper?> {
        val useCaseObservable = createDownloadAttachmentObservable(attachmentId)

        return useCaseObservable.map { attachmentOptional: Optional<Attachment> ->
            if (attachmentOptional.isPresent) {
                val attachment = attachmentOptional.value!!
                storeAttachmentInCacheFolder(attachment)
            } else {
                AttachmentStatusWrapper(
                    null,
                    AttachmentSaveStatus.FAILURE,
                    R.string.message_view_status_attachment_not_saved
                )
            }
        }
    }

    /**
     * fromCallable runs the blocking lookup lazily, once per subscription; a missing row throws
     * IllegalStateException, which becomes the stream's error. The found attachment is handed to
     * the download command, and its emissions are flattened into this observable.
     */
    private fun createDownloadAttachmentObservable(attachmentId: Long) =
        Maybe.fromCallable {
            attachmentRepository.getAttachmentBlocking(attachmentId) ?: throw IllegalStateException(
                "Could not find attachmentId in database: $attachmentId"
            )
        }
            .toObservable()
            .flatMap { commandFactory.createDownloadAttachmentCommand(it) }

    fun storeAttachmentInDownloadFolder(
        attachment: Attachment
    ): AttachmentStatusWrapper? {
        // From Q (API 29) on, the public Downloads folder is written through a MediaStore
        // Downloads row; older versions write to the directory path directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storeAttachmentInDownloadFolderAfterAndroidQ(attachment)
        } else {
            storeAttachmentInDownloadFolderBeforeAndroidQ(attachment)
        }
    }

    /**
     * Returns SUCCESS with the Downloads directory as location, or FAILURE when either stream
     * opens as null; throws the unknown-download IOException when there is no local URI or the
     * MediaStore insert returns null, since both skip the inner block.
     */
    private fun storeAttachmentInDownloadFolderAfterAndroidQ(attachment: Attachment): AttachmentStatusWrapper? {
        var fileOut: OutputStream? = null
        var fileIn: InputStream? = null

        try {
            // Declared outside the inner try so the catch block can remove the row it points to.
            var uniqueUri: Uri? = null
            try {
                val uri = getAttachmentUri(attachment)
                // A new media-store row is inserted on every call with a local URI, so saving the
                // same attachment twice creates two entries.
                uniqueUri = if (uri != null) createRowInMediaStore(attachment) else null
                if (uri != null && uniqueUri != null) {
                    fileIn = context.contentResolver.openInputStream(uri)
                    fileOut = context.contentResolver.openOutputStream(uniqueUri)
                    if (fileIn != null && fileOut != null) {
                        IOUtils.copy(fileIn, fileOut)
                        fileOut.flush()

                        MediaScannerConnection.scanFile(context, arrayOf(uniqueUri.path), null, null)
                        // The reported location is the public Downloads directory path, not the
                        // content URI, because RELATIVE_PATH placed the row there.
                        val downloadDir =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

                        return AttachmentStatusWrapper(
                            attachment.name,
                            AttachmentSaveStatus.SUCCESS,
                            R.string.message_view_status_attachment_saved,
                            downloadDir
                        )
                    }
                    // Reached only when a stream came back null; the freshly inserted row is
                    // removed so no empty entry stays in Downloads.
                    context.contentResolver.delete(uniqueUri, null, null)
                    return AttachmentStatusWrapper(
                        null,
                        AttachmentSaveStatus.FAILURE,
                        R.string.message_view_status_attachment_not_saved
                    )
                }
            } catch (e: IOException) {
                Timber.e(e, IO_EXCEPTION_LOG_MESSAGE)

                // uniqueUri is still null if the failure came before or during the insert, and
                // then there is no row to remove.
                uniqueUri?.let {
                    val deleted = context.contentResolver.delete(it, null, null)
                    Timber.v("Delete file: ${attachment.name}, deleted: $deleted")
                }

                // Figure out if this could be caused by a full disk, and warn user if necessary
                if (MailUtils.isOutOfStorageException("${e.cause} + ${e.message}")) {
                    MailUtils.handleOutOfStorageException()

                    // Rethrown after cleanup so the out-of-storage case surfaces as an observable
                    // error instead of a FAILURE status.
                    throw e
                }
                return AttachmentStatusWrapper(
                    null,
                    AttachmentSaveStatus.FAILURE,
                    R.string.message_view_status_attachment_not_saved
                )
            }
        } finally {
            // Close things, ignoring nulls and exceptions
            Io.closeQuietly(fileOut)
            Io.closeQuietly(fileIn)
        }

        // Thrown after the finally block has closed the streams; reached only when the inner if
        // was skipped.
        throw IOException(UNKNOWN_DOWNLOAD_MESSAGE)
    }

    /**
     * DISPLAY_NAME takes the attachment name, RELATIVE_PATH puts the row under Downloads, and the
     * MIME type comes from the attachment's content type. A null from insert is treated by the
     * caller like a missing URI.
     */
    private fun createRowInMediaStore(attachment: Attachment): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.Files.FileColumns.DISPLAY_NAME, attachment.name)
            put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            put(MediaStore.Downloads.MIME_TYPE, attachment.contentType)
        }

        return context.contentResolver.insert(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            contentValues
        )
    }

    /**
     * Returns SUCCESS with the chosen file's name, which may carry a counter suffix, and its
     * parent directory; throws the unknown-download IOException when there is no local URI.
     */
    private fun storeAttachmentInDownloadFolderBeforeAndroidQ(
        attachment: Attachment
    ): AttachmentStatusWrapper? {
        var file: File? = null
        var fileOut: FileOutputStream? = null
        var fileIn: InputStream? = null

        try {
            // Only picks a File; nothing is written until FileOutputStream opens it, so the early
            // FAILURE return for a null input stream leaves nothing on disk.
            file = getUniqueFilename(attachment)

            val uri = getAttachmentUri(attachment)
            if (uri != null) {
                fileIn = context.contentResolver.openInputStream(uri)
                if (fileIn == null) {
                    return AttachmentStatusWrapper(
                        null,
                        AttachmentSaveStatus.FAILURE,
                        R.string.message_view_status_attachment_not_saved
                    )
                }

                fileOut = FileOutputStream(file)
                IOUtils.copy(fileIn, fileOut)
                fileOut.flush()

                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)

                return AttachmentStatusWrapper(
                    file.name,
                    AttachmentSaveStatus.SUCCESS,
                    R.string.message_view_status_attachment_saved,
                    file.parentFile?.absolutePath
                )
            }
        } catch (e: IOException) {
            Timber.e(e, IO_EXCEPTION_LOG_MESSAGE)

            // file stays null when getUniqueFilename itself threw, and then there is nothing to
            // delete.
            if (file != null) {
                val deleted = file.delete()
                Timber.v("Delete file, result: %s", deleted)
            }

            // Figure out if this could be caused by a full disk, and warn user if necessary
            if (MailUtils.isOutOfStorageException("${e.cause} + ${e.message}")) {
                MailUtils.handleOutOfStorageException()

                throw e
            }

            return AttachmentStatusWrapper(
                null,
                AttachmentSaveStatus.FAILURE,
                R.string.message_view_status_attachment_not_saved
            )
        } finally {
            // Close things, ignoring nulls and exceptions
            Io.closeQuietly(fileOut)
            Io.closeQuietly(fileIn)
        }

        throw IOException(UNKNOWN_DOWNLOAD_MESSAGE)
    }

    /**
     * Writes into a new temporary file and returns its full path as the location; every failure
     * path deletes that file.
     */
    private fun storeAttachmentInCacheFolder(
        attachment: Attachment
    ): AttachmentStatusWrapper? {
        var fileIn: InputStream? = null
        var fileOut: FileOutputStream? = null

        // createTempFile already creates an empty file (a null suffix gives ".tmp") in the default
        // temporary directory; it sits outside the try, so an IOException here escapes without the
        // storage check.
        val file = File.createTempFile("pdf_preview_", null)
        try {
            val uri = getAttachmentUri(attachment)
            if (uri != null) {
                fileIn = context.contentResolver.openInputStream(uri)
                if (fileIn == null) {
                    // Unlike the Downloads variant, the temporary file already exists here, so it
                    // must be removed.
                    file.delete()
                    return AttachmentStatusWrapper(
                        null,
                        AttachmentSaveStatus.FAILURE,
                        R.string.message_view_status_attachment_not_saved
                    )
                }

                fileOut = FileOutputStream(file)
                IOUtils.copy(fileIn, fileOut)
                fileOut.flush()

                return AttachmentStatusWrapper(
                    file.name,
                    AttachmentSaveStatus.SUCCESS,
                    R.string.message_view_status_attachment_saved,
                    file.path
                )
            }
        } catch (e: IOException) {
            Timber.e(e, IO_EXCEPTION_LOG_MESSAGE)

            val deleted = file.delete()
            Timber.v("Delete file, result: %s", deleted)

            // Figure out if this could be caused by a full disk, and warn user if necessary
            if (MailUtils.isOutOfStorageException("${e.cause} + ${e.message}")) {
                MailUtils.handleOutOfStorageException()

                throw e
            }

            return AttachmentStatusWrapper(
                null,
                AttachmentSaveStatus.FAILURE,
                R.string.message_view_status_attachment_not_saved
            )
        } finally {
            // Close things, ignoring nulls and exceptions
            Io.closeQuietly(fileOut)
            Io.closeQuietly(fileIn)
        }

        // No local URI: drop the empty temporary file before reporting the error.
        file.delete()
        throw IOException(UNKNOWN_DOWNLOAD_MESSAGE)
    }

    /**
     * A null result makes each store method skip its copy and end in the unknown-download
     * IOException.
     */
    private fun getAttachmentUri(attachment: Attachment): Uri? {
        return attachmentRepository.getAttachmentLocalPathUri(attachment.id)
    }

    @Throws(IOException::class)
    private fun getUniqueFilename(attachment: Attachment): File {
        // Used only below Android Q; newer versions go through MediaStore instead.
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // A failed mkdirs is only logged; opening the FileOutputStream later then fails with an
        // IOException, which the caller turns into FAILURE.
        if (!downloadsDir.exists() && !downloadsDir.mkdirs()) {
            Timber.e("The directory could not be created for path: %s", downloadsDir.absolutePath)
        }

        // File(name).name keeps only the last path segment, so "dir/report.pdf" is saved as
        // "report.pdf" inside Downloads.
        return createUniqueFile(downloadsDir, File(attachment.name).name)
    }

    /**
     * Find an unused filename, using the given suggestion as a base.
     *
     *
     * Tries the following:
     * /path/name.ext
     * /path/name-2.ext
     * /path/name-3.ext
     * ...
     *
     * @param directory Directory to save file in.
     * @param filename  Requested filename.
     * @return The filename chosen.
     * @throws IOException If no filename could be chosen.
     */
    @Throws(IOException::class)
    private fun createUniqueFile(directory: File, filename: String): File {
        var file = File(directory, filename)
        // An unused requested name is returned as is, without a counter.
        if (!file.exists()) {
            return file
        }

        // Get the extension of the file, if any.
        var format = filename.replace("%", "%%")
        // The counter goes before the last dot: "report.pdf" becomes "report-%d.pdf",
        // "archive.tar.gz" becomes "archive.tar-%d.gz", and a leading-dot name like ".config"
        // becomes "-%d.config".
        val index = format.lastIndexOf('.')
        if (index != -1) {
            val extension = format.substring(index)
            format = StringBuilder(format.substring(0, index)).append("-%d").append(extension).toString()
        } else {
            // With no dot the counter is appended, so "notes" is tried as "notes-2", "notes-3" and
            // so on.
            format += "-%d"
        }

        // Existence is checked for each counter in turn, so the first gap wins: with report.pdf
        // and report-2.pdf present, report-3.pdf is returned.
        for (i in 2 until Int.MAX_VALUE) {
            // Any "%" in the attachment name was doubled above, so only the counter is read as a
            // format specifier here.
            val newName = String.format(format, i)
            file = File(directory, newName)
            if (!file.exists()) {
                return file
            }
        }

        // Reached only after every counter up to Int.MAX_VALUE - 1 is taken.
        throw IOException("Can't find uniqueFile for: $directory  and  $filename")
    }
}
