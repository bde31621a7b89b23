/*
 * Fetches compose-related data over the network for one account and turns failures into null or
 * false results. Each public method gets a ComposeServiceCommunicator for the account from the
 * provider and calls it. It returns the parsed body or the success flag, and catches
 * RequestException. Thumbnail downloads are also streamed into a file in the app cache directory
 * whose name comes from the attachment URI and the requested size, and the caller gets a file Uri
 * for it.
 */
package com.meltarix.portal.android.mail.compose.rest

import android.content.Context
import android.net.Uri
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.compose.identities.Identity
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.compose.network.models.IdentitiesResponse
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import org.apache.commons.io.IOUtils
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

class ComposeNetworkExecutor(
    private val composeCommunicatorProvider: ComposeCommunicatorProvider,
    context: Context
) {
    companion object {
        /**
         * Leading part of every thumbnail file name built in getThumbnailFile.
         */
        private const val ATTACHMENT_THUMBNAIL_FILE_PREFIX = "attachment_thumbnail"
    }

    /**
     * Resolved on the first thumbnail save, so only the Context passed to the constructor is
     * touched here and it is not kept as a field.
     */
    private val cacheDirectory by lazy { context.cacheDir }

    /**
     * Downloads an attachment thumbnail from the given [mailUri] for the given [attachmentId], [width] and [height].
     *
     * @return [Uri] pointing to the downloaded file.
     */
    @Throws(DraftSyncException::class, FileNotFoundException::class)
    suspend fun downloadAttachmentThumbnail(
        accountId: Long,
        mailUri: String,
        attachmentId: String,
        attachmentUri: String,
        width: Int = 0,
        height: Int = 0,
    ): Uri? {
        // Null means an unsuccessful HTTP response, a null body or a RequestException; a
        // FileNotFoundException from opening the target file is not caught and reaches the caller.
        return try {
            val attachmentResponse = composeCommunicatorProvider.getComposeServiceNetworkCommunicator(accountId)
                .downloadAttachments(mailUri, attachmentId, width, height)

            if (attachmentResponse.isSuccessful) {
                // use closes the response stream once the copy ends or throws.
                attachmentResponse.body()?.byteStream()?.use { inputStream ->
                    saveAttachmentDataToFile(inputStream, attachmentUri, width, height)
                }
            } else {
                null
            }
        } catch (e: RequestException) {
            Timber.e(e, "Error while downloading attachment thumbnail with $attachmentId")
            null
        }
    }

    @Throws(FileNotFoundException::class)
    private fun saveAttachmentDataToFile(inputStream: InputStream, attachmentUri: String, width: Int, height: Int): Uri {
        val targetFile = getThumbnailFile(attachmentUri, width, height)
        // FileOutputStream truncates an existing file, so asking again for the same URI and size
        // overwrites the earlier thumbnail.
        FileOutputStream(targetFile).use { outputStream ->
            IOUtils.copy(inputStream, outputStream)
            outputStream.flush()
        }

        return Uri.fromFile(targetFile)
    }

    private fun getThumbnailFile(attachmentUri: String, width: Int, height: Int): File {
        // Example: "../Mail/INBOX/12/att" at 100x80 becomes "INBOX/12/att", then "INBOX_12_att",
        // then "attachment_thumbnail_INBOX_12_att_100x80.temp".
        val body = cleanMailUid(attachmentUri)
        val cleanedUri = body.replace("/", "_")
        val filename = String.format(
            Locale.US,
            "%s_%s_%dx%d.temp",
            ATTACHMENT_THUMBNAIL_FILE_PREFIX,
            cleanedUri,
            width,
            height
        )
        return File(cacheDirectory, filename)
    }

    /**
     * Removes every occurrence of "../" and "Mail/" anywhere in the string, not only a leading
     * one.
     */
    private fun cleanMailUid(mailBodyUri: String): String {
        return mailBodyUri
            .replace("../", "")
            .replace("Mail/", "")
    }

    /**
     * Null covers both an unsuccessful response and a RequestException, and here the exception is
     * dropped without logging.
     */
    suspend fun downloadIdentities(accountId: Long): IdentitiesResponse? {
        return try {
            val composeServiceNetworkCommunicator = composeCommunicatorProvider.getComposeServiceNetworkCommunicator(accountId)
            val response = composeServiceNetworkCommunicator.downloadIdentities()
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: RequestException) {
            null
        }
    }

    /**
     * True only when the server answers with a successful HTTP status; a RequestException yields
     * false.
     */
    suspend fun updateIdentity(accountId: Long, emailAddress: String, identity: Identity): Boolean {
        return try {
            val composeServiceNetworkCommunicator = composeCommunicatorProvider.getComposeServiceNetworkCommunicator(accountId)
            val response = composeServiceNetworkCommunicator.updateIdentityName(emailAddress, identity)
            response.isSuccessful
        } catch (e: RequestException) {
            false
        }
    }
}
