/*
 * Implements OutboxSyncModuleAdapter by connecting the outbox sync module to the app's accounts,
 * folders, drafts, network communicators, monitoring and crash reporting. Most methods first
 * resolve the numeric account id through Preferences, then hand the account to a communicator
 * provider or to SmartDrive. Mails can be turned back into drafts: each outbox item is converted,
 * persisted and then synced through the lazily obtained DraftRepo. SmartDrive lookup errors are
 * rethrown as the module's permanent or non-permanent failure exceptions.
 */
package com.meltarix.portal.core

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncException
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.outboxsync.operation.exception.MailSentException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentFailureException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.NonPermanentServerSideEventException
import com.meltarix.portal.android.mail.outboxsync.operation.exception.PermanentFailureException
import com.meltarix.portal.android.mail.outboxsync.operation.network.ResponseStatus
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionCommunicator
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxAttachmentRepresentation
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.cloud.SlimErrorType
import com.meltarix.portal.cloud.SmartDriveContentProviderHelper
import com.meltarix.portal.core.restmail.SmartDriveAttachmentException
import com.meltarix.portal.helper.IntentBuilder
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.trackingcrashes.CrashManager

import dagger.Lazy

import kotlinx.coroutines.runBlocking

/**
 * DraftRepo and OutboxRepo are held as dagger Lazy and only fetched with get() inside the methods
 * that need them.
 */
class MailOutboxSyncModuleAdapter(
    private val context: Context,
    private val preferences: Preferences,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val draftRepo: Lazy<DraftRepo>,
    private val outboxItemConverter: OutboxItemConverter,
    private val folderRepository: FolderRepository,
    private val appMonProxy: MailAppMonProxy,
    private val crashManager: CrashManager,
    private val selectedStateRepository: SelectedStateRepository,
    private val outboxRepo: Lazy<OutboxRepo>,
) : OutboxSyncModuleAdapter {

    override suspend fun sendPendingMails() {
        outboxRepo.get().triggerImmediateSend()
    }

    /**
     * An id unknown to Preferences throws AccountUnavailableException naming that id, so callers
     * never receive a communicator for a missing account.
     */
    override fun getSuggestionCommunicator(accountId: Long): SuggestionCommunicator = mailCommunicatorProvider
        .getSuggestionNetworkCommunicator(
            preferences.getAccount(accountId)?.toAccountId() ?: throw AccountUnavailableException(
                "Account with id $accountId does not exist"
            ),
        )

    override suspend fun setOutboxIsRefreshing(accountId: Long, isRefreshing: Boolean) {
        // The refresh flag is set on the account's folder of type Outbox, looked up by type rather
        // than by a folder id.
        folderRepository.setFolderTypeIsRefreshing(
            accountId,
            FolderType.ImapFolder.Outbox,
            isRefreshing,
        )
    }

    override suspend fun saveAsDraft(
        outboxMailRepresentation: OutboxMailRepresentation,
        outboxAttachmentRepresentation: List<OutboxAttachmentRepresentation>,
    ) {
        try {
            val draftRepresentation = outboxItemConverter.convertToDraftRepresentation(outboxMailRepresentation)
            // Attachments are converted one by one, so an empty list yields a draft without
            // attachments.
            val attachmentRepresentation = outboxAttachmentRepresentation.map {
                outboxItemConverter.convertToAttachmentRepresentation(it)
            }

            // also passes the persisted draft through unchanged, so syncDraft runs only after
            // persistDraft has returned, with the same converted attachments.
            draftRepo.get()
                .persistDraft(draftRepresentation, attachmentRepresentation)
                .also {
                    draftRepo.get().syncDraft(it, attachmentRepresentation)
                }
        } catch (mySqlException: SQLiteException) {
            // Only SQLiteException is caught and reported, using the exception's class name when
            // it has no message. A failing persist skips the sync, and other exceptions reach the
            // caller.
            appMonProxy.sendEvent(
                AppMonEvents.INSERTING_DRAFT_FAILED,
                mySqlException.message ?: mySqlException::class.java.name,
            )
        }
    }

    /**
     * Same account lookup as getSuggestionCommunicator, but this AccountUnavailableException
     * carries no message.
     */
    override fun getOutboxSyncServiceCommunicator(accountId: Long) = mailCommunicatorProvider
        .getOutboxSyncNetworkCommunicator(
            preferences.getAccount(accountId)?.toAccountId() ?: throw AccountUnavailableException(),
        )

    /**
     * runBlocking holds the calling thread until the folder lookup and any draft download finish.
     */
    override fun syncDraftsFolderIfNecessary(accountId: Long) = runBlocking {
        val selectedFolder = selectedStateRepository.selectedFolderFlow.value
        // Drafts are downloaded only when the selected folder is an IMAP folder whose stored type
        // is Drafts. A folder missing from the repository gives a null type and skips the
        // download.
        if (selectedFolder is Folder.ImapFolder) {
            val selectedFolderType = folderRepository.getMailFolder(selectedFolder)?.type
            if (selectedFolderType == FolderType.ImapFolder.Drafts) {
                draftRepo.get().downloadDrafts(accountId)
            }
        }
    }

    /**
     * A new provider is created on every call.
     */
    override fun getAndroid15Options(): Bundle = Android15ActivityOptionsProvider().getAndroid15ActivityOptions()

    override suspend fun getDraftFolderIntent(accountId: Long): Intent {
        val draftFolder = folderRepository.getMailFolder(accountId, FolderType.ImapFolder.Drafts)
        // When the account has no Drafts folder, the intent opens Folder.Invalid.
        val draftFolderId = draftFolder?.id?.let { Folder.withFolderId(it, false) }
        return IntentBuilder.createIntentOpenFromIntentOrWidget(
            context,
            accountId,
            draftFolderId ?: Folder.Invalid,
            true,
            false,
        )
    }

    @Throws(MailSentException::class)
    override fun requestSmartDriveAttachmentDownloadUri(
        accountId: Long,
        resourceId: String,
    ): String? = try {
        // An unknown account yields null instead of an exception.
        preferences.getAccount(accountId)?.let { account ->
            SmartDriveContentProviderHelper.requestMetaInfo(
                context.contentResolver,
                account,
                resourceId,
            ).downloadUrl
        }
    } catch (exception: SmartDriveAttachmentException) {
        // The SmartDrive error type picks the exception. For example, NETWORK becomes a
        // non-permanent "NO_NETWORK" failure, and SERVER becomes a non-permanent server event with
        // status 500 and message "SERVER". Every other type becomes permanent.
        when (exception.errorCode) {
            SlimErrorType.NETWORK ->
                throw NonPermanentFailureException("NO_NETWORK", exception)
            SlimErrorType.SERVER ->
                throw NonPermanentServerSideEventException(
                    ResponseStatus(500, exception.errorCode.name),
                )
            else ->
                throw PermanentFailureException(exception.message ?: "No error message", exception)
        }
    } catch (exception: Exception) {
        // This catch does not see exceptions thrown by the previous catch block, so those mapped
        // failures propagate unchanged. Any other exception from the lookup becomes permanent.
        throw PermanentFailureException(exception.message ?: "No error message", exception)
    }

    override fun reportHandledCrash(outboxSyncException: OutboxSyncException) {
        // Handled crashes are submitted under the "outboxsync" tag.
        crashManager.submitHandledCrash(outboxSyncException, "outboxsync")
    }

    // An unknown account counts as recently upselled
    override fun hasAccountRecentlyUpselled(accountId: Long): Boolean = preferences
        .getAccount(accountId)?.hasRecentlyUpselled() != false
}
