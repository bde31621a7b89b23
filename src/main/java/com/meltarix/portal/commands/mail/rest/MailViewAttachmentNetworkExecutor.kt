package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.cursorutil.BetterCursor
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.network.MailCommunicatorProvider
import org.apache.commons.io.IOUtils
import timber.log.Timber
import java.io.IOException
import java.net.URI

/**
 * This class should be used to perform network interaction.
 */
@Suppress("PrintStackTrace")
class MailViewAttachmentNetworkExecutor(
        private val mailCommunicatorProvider: MailCommunicatorProvider,
        private val mailProviderClient: MailProviderClient,
        private val preferences: Preferences
) {

    /**
     * This methode should be called for upload a temporary uri of a mail attachment.
     *
     * @param mailId the mail id of the mail to retrieve the uuid.
     * @param attachmentUri the uri of the attachment, its last path segment is the attachment id.
     * @param accountId of the account should be used.
     * @return the temporary uri to upload the request to cloud.
     * MailViewAttachmentException if mail could not found or attachmentId is missing or account not found.
     */
    fun getCloudUploadUrlForAttachment(mailId: Long, attachmentUri: String, accountId: Long): String {
        Timber.v("Start getCloudUploadUrlForAttachment")
        try {
            val mailCursor = getMailCursor(mailId)
                    ?: throw MailViewAttachmentException("MailCursor is empty", Throwable())


            // use closes the cursor on every exit, including the throws inside the block.
            mailCursor.use { cursor ->
                if (!cursor.moveToFirst()) {
                    throw MailViewAttachmentException("Mail entry not found", Throwable())
                }

                val mailFileUuidColumn = "mailBodyURI"
                // Strips the fixed pieces of the stored body path, so
                // "../Mail/13/<uuid>/Body.json" becomes "13/<uuid>.json"; the result is sent as
                // the mail identifier, and an empty result is rejected below.
                val mailFileUuid = cleanMailBodyUri(cursor.getString(mailFileUuidColumn))
                val attachmentId = URI.create(attachmentUri).path.substringAfterLast("/")
                val account = getAccount(accountId)

                // Both the mail identifier and the account must be present before any network call
                // is made.
                if (mailFileUuid.isEmpty() || account == null) {
                    throw MailViewAttachmentException("MailUuid is empty or account is null", Throwable())
                }

                return getTemporaryUri(mailFileUuid, attachmentId, account)
                        ?: throw MailViewAttachmentException("Temporary Uri is null", Throwable())

            }
        } catch (e: RequestException) {
            throw MailViewAttachmentException("Network request excpetion", e)
        } catch (e: IOException) {
            throw MailViewAttachmentException("Could not get attachment upload uri", e)
        } catch (e: IllegalArgumentException) {
            // The parse failure is not chained as the cause here, unlike the network branches
            // above.
            throw MailViewAttachmentException("Could not parse attachmentUri", Throwable())
        }
    }

    private fun getTemporaryUri(
            mailUuid: String,
            attachmentId: String,
            account: Account
    ): String? {
        val response = mailCommunicatorProvider.getMailCommunicator(account.toAccountId())
                .getAttachmentTemporaryUri(mailUuid, attachmentId)!!
        // Any non-success status fails here, before the body is read.
        if (!response.isSuccessful) {
            throw MailViewAttachmentException(
                    MailViewAttachmentNetworkExecutor::class.java.simpleName +
                            " Attachment could not get downloaded -> body of response is null", Throwable())
        }
        // A successful response with no body yields null, which the caller turns into an
        // exception; otherwise the whole body text is the temporary URI.
        return response.body()?.use {
            IOUtils.toString(it.byteStream())
        }
    }

    /**
     * Provides the mail entry needed to look up the mail UUID for the
     * upload attachment temporary uri.
     *
     * @param mailId the mail id for local identification.
     * @return A cursor of the mail.
     */
    fun getMailCursor(mailId: Long): BetterCursor? {
        return mailProviderClient.getMail(
                mailId,
                listOf(
                        "bodyDownloaded",
                        "account_id",
                        "mailBodyURI"
                )
        )
    }

    /**
     * This method will remove the unused data from mail body uri.
     * Mail body uri for example is -> ../Mail/13/7bc6a4a0-326e-11eb-98dc-ef44b6bc25b3/Body.json
     */
    private fun cleanMailBodyUri(mailBodyUri: String): String {
        // Each replace removes every occurrence, not just the first, so the same pieces elsewhere
        // in the path are removed too.
        return mailBodyUri
                .replace("../", "")
                .replace("/Body", "")
                .replace("Mail/", "")
    }

    private fun getAccount(accountId: Long): Account? {
        return preferences.getAccount(accountId)
    }

}
