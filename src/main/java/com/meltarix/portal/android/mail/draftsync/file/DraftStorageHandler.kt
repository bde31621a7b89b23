/*
 * Stores draft message bodies as files inside a body directory, named after the current time in
 * milliseconds, and deletes body and attachment files. On the write path, text is encoded to
 * bytes, a fresh file is created and written, and its file URI is wrapped in a
 * BodyOperationResult. I/O failures on that path come back inside the result rather than being
 * thrown. Body deletion also reports through BodyOperationResult, while attachment deletion throws
 * DraftSyncException when the path is not an existing file: URI.
 */
package com.meltarix.portal.android.mail.draftsync.file

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import timber.log.Timber

class DraftStorageHandler(
    private val fileWrapper: FileWrapper,
    private val timeRetriever: TimeRetriever,
    private val bodyDirectory: File,
) {

    internal fun writeBodyToFile(bodyText: String, charset: Charset = Charsets.UTF_8): BodyOperationResult {
        val bodyByteArray = bodyText.toByteArray(charset)
        return writeBodyToFile(bodyByteArray)
    }

    internal fun writeBodyToFile(bodyByteArray: ByteArray): BodyOperationResult {
        try {
            val file = createBodyFile()
            file.writeBytes(bodyByteArray)
            return BodyOperationResult(
                success = true,
                uri = Uri.fromFile(file),
                exception = null
            )
        } catch (e: IOException) {
            // Failure returns Uri.EMPTY rather than null, so both write outcomes carry a non-null
            // uri.
            return BodyOperationResult(
                success = false,
                uri = Uri.EMPTY,
                exception = e
            )
        }
    }

    /**
     * Success is whatever File.delete returns, so a missing file gives success false with no
     * exception.
     */
    internal fun deleteBodyFile(uri: Uri): BodyOperationResult {
        val path = uri.path
        if (path != null) {
            val file = fileWrapper.fileFromPath(path)
            return BodyOperationResult(
                success = file.delete(),
                uri = uri,
                exception = null
            )
        }
        return BodyOperationResult(
            success = false,
            uri = uri,
            exception = IllegalArgumentException("The path of the given uri was null")
        )
    }

    private fun createBodyFile(): File {
        // If a file with the current millisecond name already exists, createNewFile returns false
        // and creation fails with IOException.
        val file = fileWrapper.file(bodyDirectory, timeRetriever.getCurrentTimeMillis().toString())
        // mkdirs also returns false when the directory already exists, so its result is ignored
        // and the exists check below catches a directory that could not be created.
        bodyDirectory.mkdirs()
        if (bodyDirectory.exists() && file.createNewFile()) {
            return file
        } else {
            throw IOException("An error occurred while creating the body file or the parent directory doesn't exist")
        }
    }

    fun doesFileExist(filePath: String?): Boolean {
        return filePath?.let { file ->
            val uri: Uri = file.toUri()
            uri.toFile().exists()
        } ?: false
    }

    @Throws(DraftSyncException::class)
    fun deleteAttachment(attachmentPath: String?) {
        // Only file: URIs that point to existing files are accepted; anything else throws before
        // any deletion is attempted.
        if (attachmentPath == null || !attachmentPath.startsWith("file:") || !doesFileExist(attachmentPath)) {
            throw DraftSyncException("File does not exist ", Throwable())
        }

        val uri: Uri = attachmentPath.toUri()
        val attachmentFile: File = uri.toFile()
        val isDeleted = attachmentFile.delete()
        Timber.d("Delete attachments success:: $isDeleted")
    }

    companion object {
        const val BODY_STORAGE_LOCATION = "bodies"
        const val DRAFT_STORAGE_LOCATION = "drafts"
        const val ATTACHMENT_STORAGE_LOCATION = "attachments"
    }
}
