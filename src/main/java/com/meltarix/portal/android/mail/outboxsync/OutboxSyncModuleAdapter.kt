package com.meltarix.portal.android.mail.outboxsync

import android.content.Intent
import android.os.Bundle
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.outboxsync.operation.network.MailSubmissionCommunicator
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionCommunicator
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxAttachmentRepresentation
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation

/**
 * Hooks the host app supplies for network access, drafts, crash reporting and outbox state.
 */
interface OutboxSyncModuleAdapter {

    /**
     * Fails with RequestException when no communicator can be obtained for the account;
     * getSuggestionCommunicator may also return null.
     */
    @Throws(RequestException::class)
    fun getOutboxSyncServiceCommunicator(accountId: Long): MailSubmissionCommunicator

    /**
     * Returns the Android 15 specific options bundle.
     */
    fun getAndroid15Options(): Bundle

    /**
     * Returns the [SuggestionCommunicator].
     */
    @Throws(RequestException::class)
    fun getSuggestionCommunicator(accountId: Long): SuggestionCommunicator?

    /**
     * Reports a handled crash.
     */
    fun reportHandledCrash(exception: OutboxSyncException)

    /**
     * Sets the refresh flag of the Outbox.
     * @param accountId account id
     */
    suspend fun setOutboxIsRefreshing(accountId: Long, isRefreshing: Boolean)

    /**
     * Sync the Drafts folder if necessary.
     */
    fun syncDraftsFolderIfNecessary(accountId: Long)

    /**
     * Gets the intent to start the draft folder.
     */
    suspend fun getDraftFolderIntent(accountId: Long): Intent

    /**
     * Requests the SmartDrive URI for a given Attachment resource id.
     */
    fun requestSmartDriveAttachmentDownloadUri(accountId: Long, resourceId: String): String?

    /**
     * Returns the information if the account has been recently upselled.
     */
    fun hasAccountRecentlyUpselled(accountId: Long): Boolean

    /**
     * Saves the mail as draft.
     */
    suspend fun saveAsDraft(outboxMail: OutboxMailRepresentation, attachments: List<OutboxAttachmentRepresentation>)

    /**
     * Send pending (unsent mails).
     */
    suspend fun sendPendingMails()
}
