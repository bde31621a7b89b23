/*
 * Copies attachments from file or content URIs into a private app directory and builds
 * compose-attachment records for the copies. copyUrisToAttachmentDir sends each URI, by its
 * scheme, to either a file-path copier or a ContentResolver copier. Both copiers check free space
 * and write into a fresh timestamped subdirectory through createTargetFile. They then pass the
 * copy to createAttachmentRepresentationFromFile, which adds the MIME type, the encoded size and,
 * for images, a thumbnail. removeLocalAttachment later deletes the copy and its thumbnail, and
 * removes the subdirectory once nothing else is in it.
 */
package com.meltarix.portal.android.mail.compose.attachment

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.StatFs
import android.provider.OpenableColumns
import com.meltarix.portal.android.mail.compose.attachment.security.SurreptitiousIntentShareDetector
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResult
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResultStatus.FILE_NOT_FOUND
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResultStatus.NOT_ENOUGH_SPACE
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResultStatus.SUCCESS
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResultStatus.SURREPTITIOUS_FILE
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.UriParser
import com.meltarix.portal.entity.AttachmentHelper
import dagger.Reusable
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import java.util.UUID
import org.apache.commons.io.FileUtils

@Reusable
class LocalAttachmentHandler(
    context: Context,
    private val contentResolver: ContentResolver,
    private val surreptitiousIntentShareDetector: SurreptitiousIntentShareDetector,
    private val thumbnailGenerator: ThumbnailGenerator,
    private val attachmentHelper: AttachmentHelper,
    private val fileWrapper: FileWrapper,
    private val uriParser: UriParser,
) {

    /**
     * Private app directory that holds every copy; getDir creates it if it is absent, and free
     * space is measured on its volume.
     */
    private val attachmentsDir = context.getDir(ATTACHMENT_STORAGE_DIR, Context.MODE_PRIVATE)

    /**
     * Deletes the whole folder that holds the URI's file, not just the file, so it must run only
     * after that file has been copied out.
     */
    private fun clearMlKitFolderFromCache(uri: Uri) {
        val filesFolderInCache = uriParser.covertUriToFile(uri).parentFile
        filesFolderInCache?.deleteRecursively()
    }

    private fun copyFromContentResolverUri(uri: Uri): AttachmentCopyResult {
        // A null cursor means the provider cannot resolve the URI and gives FILE_NOT_FOUND; use
        // closes the cursor on every return path.
        return contentResolver.query(uri, columns, null, null, null)?.use {
            var displayName = ""
            // Stays 0 when the provider gives no SIZE column, so the space check then only needs
            // free space above zero.
            var sizeBytes: Long = 0
            if (it.moveToFirst()) {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)

                if (nameIndex != -1) {
                    displayName = it.getString(nameIndex) ?: ""
                }

                if (sizeIndex != -1) {
                    sizeBytes = it.getLong(sizeIndex)
                }
            }

            if (displayName.isBlank()) {
                displayName = uri.lastPathSegment ?: UNKNOWN_FILE_NAME
            }

            val hasEnoughSpace = enoughSpaceAvailable(sizeBytes)

            if (hasEnoughSpace) {
                val copiedFile = copyToAttachmentDir(uri, displayName)
                return if (copiedFile != null) {
                    AttachmentCopyResult(SUCCESS, uri, createAttachmentRepresentationFromFile(uri, copiedFile))
                } else {
                    // openInputStream returned null, so nothing was copied.
                    AttachmentCopyResult(FILE_NOT_FOUND, uri)
                }
            } else {
                return AttachmentCopyResult(NOT_ENOUGH_SPACE, uri)
            }
        } ?: AttachmentCopyResult(FILE_NOT_FOUND, uri)
    }

    private fun copyFromFileUri(uri: Uri): AttachmentCopyResult {
        // A path is required here; the size is read from the source before copying so it can feed
        // the space check.
        val attachmentFile = File(uri.path!!)
        val size = attachmentFile.length()

        // Detected files are rejected before any bytes are copied.
        if (surreptitiousIntentShareDetector.isSurreptitiousFileUri(uri)) {
            return AttachmentCopyResult(SURREPTITIOUS_FILE, uri)
        }

        val hasEnoughSpace = enoughSpaceAvailable(size)

        return if (hasEnoughSpace) {
            val copiedFile = copyToAttachmentDir(attachmentFile)
            // Document-scanner output is removed from the cache only after the copy above has
            // finished.
            uri.path?.let {
                if (it.contains(ML_KIT_FOLDER_IN_CACHE)) {
                    clearMlKitFolderFromCache(uri)
                }
            }
            return AttachmentCopyResult(SUCCESS, uri, createAttachmentRepresentationFromFile(uri, copiedFile))
        } else {
            AttachmentCopyResult(NOT_ENOUGH_SPACE, uri)
        }
    }

    /**
     * Returns null if the provider opens no stream; the stream is closed after the copy.
     */
    private fun copyToAttachmentDir(uri: Uri, fileName: String): File? =
        contentResolver.openInputStream(uri)?.use {
            copyToAttachmentDir(fileName, it)
        }

    private fun copyToAttachmentDir(sourceFile: File): File {
        val file = createTargetFile(attachmentsDir, sourceFile.name)
        fileWrapper.copyFile(sourceFile, file)
        return file
    }

    internal fun copyToAttachmentDir(name: String, inputStream: InputStream): File {
        val file = createTargetFile(attachmentsDir, name)
        FileUtils.copyInputStreamToFile(inputStream, file)
        return file
    }

    /**
     * The file is the local copy, so size, name and MIME type come from it, with the type inferred
     * from the file name; uri keeps the original source.
     */
    private fun createAttachmentRepresentationFromFile(originalUri: Uri, file: File): ComposeAttachmentRepresentation {
        val size = file.length()
        val name = file.name
        val mimeType = attachmentHelper.getMimeTypeFromFileName(name)
        val localUri = uriParser.getUriFromFile(file)
        // Only image types get a thumbnail; the others keep Uri.EMPTY, which has no path, so
        // removeLocalAttachment skips it.
        val thumbnailUri = if (mimeType.startsWith(MIME_IMAGE_START)) {
            thumbnailGenerator.generateImageThumbnail(localUri)
        } else {
            Uri.EMPTY
        }
        val encodedSize = attachmentHelper.calculateBase64Size(size)
        // Each call draws a fresh temporary UUID, so building twice for one file gives two
        // distinct records.
        val dst = ComposeAttachmentRepresentation(
            name = name,
            id = null,
            contentType = mimeType,
            size = size,
            base64EncodedSize = encodedSize,
            uri = originalUri,
            localUri = localUri,
            thumbnailUri = thumbnailUri,
            temporaryUuid = UUID.randomUUID().toString(),
            attachmentSource = AttachmentSource.LOCAL_FILESYSTEM,
            attachmentStatus = AttachmentStatus.DOWNLOADED
        )
        return dst
    }

    private fun createTargetFile(parentDir: File, fileName: String): File {
        // Each file is placed in its own subdirectory named after the current time.
        return File(parentDir.path, System.currentTimeMillis().toString()).let {
            it.mkdirs()
            // Keeping only the name part drops directories, so "../../x.pdf" becomes "x.pdf"; a
            // name such as ".." still resolves outside the subdirectory, so the canonical check
            // replaces it with the unknown name.
            val target = File(it, File(fileName).name)
            if (target.canonicalFile.parentFile == it.canonicalFile) {
                target
            } else {
                File(it, UNKNOWN_FILE_NAME)
            }
        }
    }

    /**
     * Deletes the file's whole subdirectory when the file is its only entry, and otherwise only
     * the file; a missing file counts as already deleted and returns true.
     */
    private fun deleteFileIfItExists(file: File): Boolean {
        if (file.exists()) {
            file.parentFile?.let { parentDir ->
                if (parentDir.listFiles()?.size == 1) {
                    return parentDir.deleteRecursively()
                }
            }
            return file.delete()
        }

        return true
    }

    private fun enoughSpaceAvailable(fileSizeBytes: Long): Boolean {
        // Requires 10% headroom, so a 100 MB file needs more than 110 MB free; the product is a
        // Float, and with zero free space even a 0-byte file fails.
        return fileSizeBytes * SIZE_THRESHOLD < getFreeSpaceInBytes()
    }

    private fun getFreeSpaceInBytes(): Long {
        // Reports zero when the directory is missing, which makes every space check fail.
        return if (attachmentsDir.exists()) {
            val statFs = StatFs(attachmentsDir.path)
            statFs.availableBlocksLong * statFs.blockSizeLong
        } else {
            0
        }
    }

    /**
     * Emits one result per URI in list order and does the copy work on the subscribing thread; a
     * null or non-file scheme goes to the ContentResolver path.
     */
    fun copyUrisToAttachmentDir(uris: List<Uri>): Observable<AttachmentCopyResult> {
        return Observable.fromIterable(uris)
            .map { uri ->
                if (uri.scheme.equals(ContentResolver.SCHEME_FILE, true)) {
                    copyFromFileUri(uri)
                } else {
                    copyFromContentResolverUri(uri)
                }
            }
    }

    /**
     * Wraps an already-local file without copying it; when the URI has no path part, its full
     * string is used as the file path.
     */
    fun createAttachmentRepresentationFromInternalUri(uri: Uri): ComposeAttachmentRepresentation {
        uri.path?.let {
            return createAttachmentRepresentationFromFile(uri, File(it))
        }
        return createAttachmentRepresentationFromFile(uri, File(uri.toString()))
    }

    /**
     * The thumbnail deletion result is ignored; the return value reflects only the local copy and
     * is false when its URI has no path.
     */
    fun removeLocalAttachment(composeAttachment: ComposeAttachmentRepresentation): Boolean {
        composeAttachment.thumbnailUri.path?.let { thumbPath ->
            deleteFileIfItExists(File(thumbPath))
        }
        return composeAttachment.localUri.path?.let { attachmentPath ->
            deleteFileIfItExists(File(attachmentPath))
        } ?: false
    }

    companion object {
        /**
         * Multiplier applied to the file size in the free-space check.
         */
        private const val SIZE_THRESHOLD = 1.1f

        private const val ATTACHMENT_STORAGE_DIR = "attachments"

        private const val UNKNOWN_FILE_NAME = "unknown"

        const val MIME_IMAGE_START = "image/"

        const val ML_KIT_FOLDER_IN_CACHE = "mlkit_docscan_ui_client"

        private val columns = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
    }
}
