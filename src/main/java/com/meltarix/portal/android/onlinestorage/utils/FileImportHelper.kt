package com.meltarix.portal.android.onlinestorage.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.format.DateFormat
import android.webkit.MimeTypeMap

import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.CDashCalculatorInputStream
import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.CDashResult
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import com.meltarix.portal.android.onlinestorage.transfer.Source

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.UnknownServiceException
import java.security.NoSuchAlgorithmException
import java.sql.Date

import org.apache.commons.io.FilenameUtils
import org.apache.commons.io.IOUtils

import timber.log.Timber

/**
 * Helper class to import files from various sources into the
 * cloud storage infrastructure.
 */
class FileImportHelper(
    private val currentTime: CurrentTime,
    private val filePropertiesResolver: FilePropertiesResolver
) {

    /**
     * Copy the data described by [sourceUri] into the storage infrastructure.
     *
     * @param context a context instance to access the [ContentResolver] and other content providers.
     * @param accountId the account id where the file will get copied.
     * @return the copied file to cdash value and the source file name
     * This method is blocking and shouldn't be used on the main thread.
     * @throws FileNotFoundException when a content provider crashes, no provider is found or no file found.
     */
    @Throws(IOException::class)
    fun copyToInternalStorage(context: Context, accountId: AccountId, sourceUri: Uri): UploadFile {
        // Only file and content schemes are handled; any other scheme, including a null one, is
        // reported as a missing file rather than an unsupported operation.
        return when (sourceUri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                copyToInternalStorageSchemeFile(accountId, File(sourceUri.path!!))
            }
            ContentResolver.SCHEME_CONTENT -> {
                copyToInternalStorageSchemeContent(context, accountId, sourceUri)
            }
            else -> {
                throw FileNotFoundException("Uri scheme unknown")
            }
        }
    }

    /**
     * Copy the data from a true native backed file into the storage infrastructure.
     *
     * @param accountId the account id where the file will get copied.
     * @param sourceFile the file to be copied (e.g. shared from a external application)
     * @return the copied file, the source file name and the calculated cash value.
     * This method is blocking and shouldn't be used on the main thread.
     * @throws FileNotFoundException when the file is not found.
     */
    private fun copyToInternalStorageSchemeFile(accountId: AccountId, sourceFile: File): UploadFile {
        val sourceFileName = ResourceHelper.getNameFromFilePath(sourceFile.path)
        val filenameInStorage = createFileInUploadCache(accountId, sourceFileName, sourceFile.lastModified())

        try {
            val check = copyFile(sourceFile, filenameInStorage)
            return UploadFile(filenameInStorage, sourceFileName, check)
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e, NO_SUCH_ALGORITHM_ERROR)
            throw UnknownServiceException("NoSuchAlgorithmException during MessageDigest.getInstance(\"MD5\")")
        } catch (e: IOException) {
            Timber.w(e, "We got IOException while copying file. Maybe we are out of space")
            // A failed copy leaves a partial file in the upload cache, so it is deleted before the
            // exception is passed on.
            FileUtils.deleteFileIfItsTemporaryUpload(accountId, filenameInStorage)
            throw e
        } finally {
            // The source is removed in every outcome, success or failure, but only when it is
            // itself a temporary upload of this account; files shared from elsewhere stay
            // untouched.
            FileUtils.deleteFileIfItsTemporaryUpload(accountId, sourceFile)
        }
    }

    /**
     * Copy the data from a content provided file into the storage infrastructure.
     *
     * @param context a context instance to access the [ContentResolver] and other content providers.
     * @param accountId the account id where the file will get copied.
     * @param uri the file to be copied (e.g. shared from a external application)
     * @return the copied file, the source file name and the calculated cash value.
     * This method is blocking and shouldn't be used on the main thread.
     * @throws FileNotFoundException when a content provider crashes, no provider is found or no file found.
     */
    private fun copyToInternalStorageSchemeContent(context: Context, accountId: AccountId, uri: Uri): UploadFile {
        var destination: File? = null

        try {
            val fileName = filePropertiesResolver.getFileName(uri)
            destination = createFileInUploadCache(
                accountId,
                fileName,
                filePropertiesResolver.getModificationDateMillis(uri)
            )

            val contentResolver = context.contentResolver

            // A null stream from the resolver ends in IllegalArgumentException, which none of the
            // catch blocks below turn into FileNotFoundException.
            contentResolver.openInputStreamWithRequireOriginalFallback(uri)?.let {
                return UploadFile(destination, fileName, copyFile(it, destination))
            } ?: throw IllegalArgumentException("This format of uri is not supported")
        } catch (usioe: UnsupportedOperationException) {
            Timber.w(usioe)
            throw FileNotFoundException(usioe.message)
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e, NO_SUCH_ALGORITHM_ERROR)
            throw UnknownServiceException("NoSuchAlgorithmException during MessageDigest.getInstance(\"SHA1\")")
        } catch (e: IOException) {
            Timber.w(e, "We got IOException while copying file. Maybe we are out of space")
            destination?.let {
                FileUtils.deleteFileIfItsTemporaryUpload(accountId, it)
            }
            throw e
        } finally {
            Io.closeQuietly(null as Cursor?)
        }
    }

    // Tries the original media first and falls back to the plain uri if that fails
    private fun ContentResolver.openInputStreamWithRequireOriginalFallback(uri: Uri) =
        try {
            // Asking for the original media can throw, for example when the caller lacks
            // permission to read unredacted location data, so any exception here leads to a second
            // attempt with the plain uri.
            openInputStream(getOriginalUri(uri))
        } catch (exception: Exception) {
            Timber.w(exception, "setRequireOriginal is not supported (${exception.cause}), retrying without it")
            openInputStream(uri)
        }

    private fun getOriginalUri(uri: Uri): Uri {
        // setRequireOriginal exists from API 29 on and only applies to MediaStore items; photo
        // picker uris are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isMediaStoreUri(uri) && !isPickerUri(uri)) {
            return MediaStore.setRequireOriginal(uri)
        }
        return uri
    }

    private fun isMediaStoreUri(uri: Uri) = uri.authority == MediaStore.AUTHORITY

    /**
     * Picker uris share the MediaStore authority and differ only by their first path segment.
     */
    private fun isPickerUri(uri: Uri) = uri.pathSegments.firstOrNull() == "picker"

    /**
     * Copy a source stream into a interim file and calculate the cdash value of the data.
     *
     * @param inputStream data to copy from.
     * @param targetFile file to copy to.
     * @return the source data to cdash value.
     */
    private fun copyFile(inputStream: InputStream, targetFile: File): CDashResult {
        var outputStream: CDashCalculatorInputStream? = null
        try {
            // The second argument is the chunk size of the checksum calculation, 4194304 bytes
            // being 4 MiB.
            outputStream = CDashCalculatorInputStream(inputStream, CDashCalculatorInputStream.DEFAULT_CHUNKSIZE)
            org.apache.commons.io.FileUtils.copyInputStreamToFile(outputStream, targetFile)
            // The result is only complete once the whole stream has been read and
            // finalizeCalculation has run; reading cDashResult before that gives a partial value.
            outputStream.finalizeCalculation()

            return outputStream.cDashResult
        } finally {
            // Both streams are closed because the wrapping stream may be null if its constructor
            // threw.
            Io.closeQuietly(inputStream)
            Io.closeQuietly(outputStream)
        }
    }

    /**
     * Returns a calculated cash value of the file.
     *
     * This method is blocking and shouldn't be used on the main thread.
     *
     * @return a [CDashResult] of the file.
     * @throws IOException or UnknownServiceException if the system lacks the digest algorithm.
     */
    @Throws(IOException::class)
    fun calculateFileCDash(locallyCachedFile: File): CDashResult {
        if (!locallyCachedFile.exists()) {
            throw IOException("Source file '$locallyCachedFile' doesn't exists")
        }
        if (locallyCachedFile.isDirectory) {
            throw IOException("Source file '$locallyCachedFile' exists but is a directory")
        }
        var cDash: CDashCalculatorInputStream? = null
        try {
            cDash = CDashCalculatorInputStream(locallyCachedFile.inputStream().buffered(), CDashCalculatorInputStream.DEFAULT_CHUNKSIZE)

            // Read all data from the stream
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            // Reading the stream to its end is what feeds the checksum; the bytes themselves are
            // thrown away.
            while (cDash.read(buffer) > 0) {
                // empty
            }

            cDash.finalizeCalculation()

            return cDash.cDashResult
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e, NO_SUCH_ALGORITHM_ERROR)
            throw UnknownServiceException("NoSuchAlgorithmException during MessageDigest.getInstance(\"SHA1\")")
        } finally {
            Io.closeQuietly(cDash)
        }
    }

    private fun createFileInUploadCache(
        accountId: AccountId,
        sourceFileName: String,
        modificationTime: Long
    ): File {

        val sourceExtension = FilenameUtils.getExtension(sourceFileName)
        // The cache name is built from the current time in milliseconds plus the source extension,
        // so two imports within the same millisecond for one account map to the same file.
        val destinationFile = FileUtils.getCacheUploadFile(
            accountId,
            System.currentTimeMillis().toString(),
            sourceExtension
        )
        SmartDriveFileUtils.createDirectoryIfNeeded(destinationFile.parentFile)
        // A failure to create the file is only logged; the later copy opens the file for writing
        // anyway.
        if (!destinationFile.exists() && !destinationFile.createNewFile()) {
            Timber.e("Failed to create new file: %s", destinationFile)
        }

        if (!setLastModified(destinationFile, modificationTime)) {
            Timber.w("Failed to set last modified for the file: %s", destinationFile)
        }
        return destinationFile
    }

    private fun setLastModified(file: File, modificationTime: Long) =
        if (modificationTime >= 0) {
            file.setLastModified(modificationTime)
        } else {
            false
        }

    @Throws(IOException::class)
    private fun copyFile(srcFile: File, destFile: File): CDashResult {
        assertInput(srcFile, destFile)
        return doCopyFile(srcFile, destFile, true)
    }

    @Throws(IOException::class)
    private fun assertInput(srcFile: File, destFile: File) {
        validateSource(srcFile, destFile)
        validateDestination(destFile)
    }

    @Throws(IOException::class)
    private fun validateDestination(destFile: File?) {
        if (destFile == null) {
            throw IOException("Destination must not be null")
        }
        if (destFile.exists() && !destFile.canWrite()) {
            throw IOException("Destination '" + destFile + "' exists but is read-only")
        }
        val parentFile = destFile.parentFile
        // mkdirs returns false when the directory already exists, so only a parent that is still
        // not a directory counts as an error.
        if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory) {
            throw IOException("Destination '$parentFile' directory cannot be created")
        }
    }

    @Throws(IOException::class)
    private fun validateSource(srcFile: File?, destFile: File) {
        if (srcFile == null) {
            throw IOException("Source must not be null")
        }
        if (!srcFile.exists()) {
            throw FileNotFoundException("Source '" + srcFile + "' does not exist")
        }
        if (srcFile.isDirectory) {
            throw IOException("Source '" + srcFile + "' exists but is a directory")
        }
        // Canonical paths are compared so that links or relative paths pointing at the same file
        // are caught; copying a file onto itself would truncate it before reading.
        if (srcFile.canonicalPath == destFile.canonicalPath) {
            throw IOException("Source '" + srcFile + "' and destination '" + destFile + "' are the same")
        }
    }

    @Throws(IOException::class)
    private fun doCopyFile(srcFile: File, destFile: File, preserveFileDate: Boolean): CDashResult {
        if (destFile.exists() && destFile.isDirectory) {
            throw IOException("Destination '$destFile' exists but is a directory")
        }
        var srcCalculatorStream: CDashCalculatorInputStream? = null
        var destOutputStream: FileOutputStream? = null
        val cDashResult: CDashResult
        try {
            destOutputStream = FileOutputStream(destFile)
            srcCalculatorStream = CDashCalculatorInputStream(BufferedInputStream(FileInputStream(srcFile)), CDashCalculatorInputStream.DEFAULT_CHUNKSIZE)
            IOUtils.copy(srcCalculatorStream, destOutputStream)
            srcCalculatorStream.finalizeCalculation()
            cDashResult = srcCalculatorStream.cDashResult
        } finally {
            Io.closeQuietly(destOutputStream)
            Io.closeQuietly(srcCalculatorStream)
        }

        val srcLen = srcFile.length()
        val dstLen = destFile.length()
        // A size mismatch after the copy means a short write, for example on a full disk, and the
        // caller's IOException handler then deletes the destination.
        if (srcLen != dstLen) {
            throw IOException("Failed to copy full contents. Source file size $srcLen dest file size '$dstLen")
        }
        if (preserveFileDate && !setLastModified(destFile, srcFile.lastModified())) {
            Timber.w("setLastModified failed")
        }
        return cDashResult
    }

    /**
     * Copies the content described by [sourceUri] into the upload cache
     * and wraps the name of the copy with '#'.
     *
     * @param context a context instance to access the [ContentResolver] and other content providers.
     * @param accountId the account id where the file will get copied.
     * @param sourceUri the URI describing where the data can be copied from.
     * @throws FileNotFoundException is thrown when no content
     * can be resolved from the given sourceUri.
     */
    fun copyToTemporaryFileFromUri(context: Context, accountId: AccountId, sourceUri: Uri): File {
        val copiedFile = copyToInternalStorage(context, accountId, sourceUri)

        // we wrap the file name of our copy with #
        val wrappedCopyFilename = File(copiedFile.parent, "#${currentTime.millis}#${copiedFile.displayedName}")

        // rename the file to the wrapped file name
        val renameSuccess = copiedFile.renameTo(wrappedCopyFilename)

        // When the rename fails, the copy under its cache name is returned instead of failing the
        // import.
        if (!renameSuccess) {
            Timber.e("rename failed for %s", wrappedCopyFilename.absolutePath)
            return copiedFile
        } else {
            // we return the new renamed file
            return wrappedCopyFilename
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 1024
        private const val NO_SUCH_ALGORITHM_ERROR = "no such algorithm"

        @JvmStatic
        fun isResourceExternalSource(source: Source): Boolean =
            ContentResolver.SCHEME_CONTENT == source.uri.scheme
    }

    class FilePropertiesResolver(context: Context, val currentTime: CurrentTime) {
        private val contentResolver: ContentResolver by lazy {
            context.contentResolver
        }

        fun getFileName(uri: Uri): String {
            val extractedFileName = getFileNameFrom(uri)

            // Without a display name, a timestamp name is used, such as "2024-01-31--03-15-00.jpg"
            // when the MIME type maps to jpg. The "hh" pattern gives a 12-hour clock with no AM/PM
            // marker.
            return if (extractedFileName == null) {
                val fileFormat = getFileExtension(uri)
                val fallbackFileName = DateFormat.format(
                    "yyyy-MM-dd--hh-mm-ss",
                    Date(currentTime.millis)
                ).toString()

                "$fallbackFileName${if (fileFormat != null) ".$fileFormat" else ""}"
            } else if (!extractedFileName.contains(".")) {
                val fileFormat = getFileExtension(uri)
                if (fileFormat != null) {
                    StringBuilder(extractedFileName).append(".").append(fileFormat).toString()
                } else {
                    extractedFileName
                }
            } else {
                extractedFileName
            }
        }

        private fun getFileExtension(uri: Uri): String? {
            val mimeType: String? = contentResolver.getType(uri)

            // A null or unknown MIME type yields null, so no extension is added.
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }

        private fun getFileNameFrom(uri: Uri): String? {
            val cursor = contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)

            return cursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)

                    if (index != -1) cursor.getString(index) else null
                } else null
            }
        }

        fun getModificationDateMillis(uri: Uri): Long {
            val cursor = contentResolver.query(uri, null, null, null, null)

            return cursor?.use { c ->
                if (c.moveToFirst()) {
                    val index = c.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                    // Values in the MediaStore DATE_MODIFIED column are in seconds, while the
                    // fallback and setLastModified use milliseconds; the value is converted to
                    // milliseconds.
                    if (index != -1) c.getLong(index) * 1000L else currentTime.millis
                } else {
                    currentTime.millis
                }
            } ?: currentTime.millis
        }
    }
}
