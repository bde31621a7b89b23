/*
 * Syncs a draft folder on top of BaseFolderSync, and most constructor arguments only pass through
 * to that base class. Before syncing, it refreshes the account's mail quota, queues uploads for
 * drafts that have not been synced yet, and triggers the draft operation queue. The sync step
 * downloads drafts through DraftRepo and then writes the folder's sync-state and refreshing flags
 * to the folder repository. Loading more runs that same sync again. The enqueue, trigger and
 * download steps each record a crash breadcrumb in the "draftsync" category first.
 */
package com.meltarix.portal.core.restmail.sync

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer
import com.meltarix.portal.android.mail.mailsync.datasource.SyncPreferences
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister
import com.meltarix.portal.android.mail.mailsync.sync.MailSyncAccount
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.model.Folder
import com.meltarix.portal.notifications.message.MessageNotificationManager
import com.meltarix.portal.push.PushProblemTracker
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

/**
 * Handles sync of a draft folder.
 */
class DraftSync internal constructor(
    restMessageHeaderPersister: RestMessageHeaderPersister,
    messageNotificationManager: MessageNotificationManager,
    mailSyncDebugPrefs: SyncPreferences,
    commandFactory: CommandFactory,
    mailRepository: MailRepository,
    folderRepository: FolderRepository,
    calculator: SyncChangeSetCalculator,
    mailSyncExceptionHandler: MailSyncExceptionHandler,
    private val draftOperationEnqueuer: DraftOperationEnqueuer,
    searchRequestExecutor: SearchRequestExecutor,
    private val draftRepo: DraftRepo,
    private val crashManager: CrashManager,
    private val mailQuotaRepo: MailQuotaRepo,
    textBodyDownloader: TextBodyDownloader,
    problemTracker: PushProblemTracker,
    preferences: Preferences,
    monitoring: Monitoring,
    backgroundDispatcher: CoroutineDispatcher
) : BaseFolderSync(
    restMessageHeaderPersister,
    messageNotificationManager,
    folderRepository,
    mailRepository,
    mailSyncDebugPrefs,
    commandFactory,
    calculator,
    mailSyncExceptionHandler,
    searchRequestExecutor,
    textBodyDownloader,
    problemTracker,
    monitoring,
    preferences,
    backgroundDispatcher
) {
    /**
     * Always returns true, after refreshing the quota and only then queueing and triggering draft
     * uploads.
     */
    override suspend fun preSync(account: MailSyncAccount, folder: Folder): Boolean {
        Timber.v("uploading local drafts of REST account to draft sync!")
        updateQuota(account)
        draftSyncPreSync(account)
        return true
    }

    /**
     * Queues upload operations for this account's unsynced drafts before triggering the queue, so
     * they are already enqueued when the trigger call is made.
     */
    private suspend fun draftSyncPreSync(account: MailSyncAccount) {
        addBreadcrumb("draftSyncPreSync")
        draftRepo.enqueueUploadOperationsForUnsyncedDrafts(account.accountId)
        draftOperationEnqueuer.triggerDraftOperations()
    }

    override suspend fun sync(account: MailSyncAccount, folder: Folder) {
        // Unchecked cast: a folder that is not an ImapFolder throws ClassCastException here,
        // before any breadcrumb or download happens.
        val imapFolder = folder as Folder.ImapFolder
        try {
            addBreadcrumb("sync")
            draftRepo.downloadDrafts(account.accountId)
        } catch (e: Exception) {
            Timber.e(e, "Error while synchronizing drafts the new way for account %s", account)
            folderRepository.updateFolderSyncState(imapFolder, false)
        }
        folderRepository.updateFolderSyncState(imapFolder, true)
        // Clears the refreshing flag on both the success path and the failure path.
        folderRepository.updateFolderIsRefreshing(imapFolder, false)
    }

    /**
     * Re-runs the full sync, so a loadMore call records two breadcrumbs: "loadMore" and then
     * "sync".
     */
    override suspend fun loadMore(account: MailSyncAccount, folder: Folder) {
        addBreadcrumb("loadMore")
        sync(account, folder)
    }

    /**
     * Wraps the message in a GenericBreadcrumb with category "draftsync" and hands it to the crash
     * manager.
     */
    private fun addBreadcrumb(message: String) {
        crashManager.addBreadcrumb(
            GenericBreadcrumb(
                message = message,
                category = "draftsync",
            )
        )
    }

    /**
     * Non-suspending quota refresh keyed by account id, called first in preSync.
     */
    private fun updateQuota(account: MailSyncAccount) {
        mailQuotaRepo.refresh(account.accountId)
    }
}
