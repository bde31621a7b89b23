/*
 * Picks the MailRefresher that matches a refresh request and builds it from the dependencies the
 * provider holds. getRefresher checks its cases in order: the unified account id, an Outbox folder
 * type, then an invalid or valid folder for a positive account id. Anything else gets a refresher
 * that does nothing. For push-triggered refreshes of the unified inbox or of a single folder, it
 * first calls delaySyncIfNeeded, which consults hasSmartInboxPermission and may block the calling
 * thread for NOTIFICATION_DELAY_MS before the refresher is returned.
 */
package com.meltarix.portal.helper.refresh

import android.content.Context
import android.widget.Toast
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.push.PushProblemTracker
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.ui.maillist.moduleconnector.outbox.OutboxRefresher
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Three seconds, used both as the push delay in delaySyncIfNeeded and in the text of
 * showDelayToast.
 */
private const val NOTIFICATION_DELAY_MS = 3000L

/**
 * Holds the shared dependencies; each call to getRefresher creates a new refresher and passes on
 * only the ones that refresher's constructor takes.
 */
class MailRefresherProvider(
    var context: Context,
    var preferences: Preferences,
    var folderRepository: FolderRepository,
    var persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val outboxSyncWorkerEnqueuer: OutboxSyncWorker.Enqueuer,
    private val mailFolderTreeRefresher: MailFolderTreeRefresher,
    private val communicatorProvider: MailSyncNetworkCommunicatorProvider,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val timeRetriever: TimeRetriever,
    private val pushProblemTracker: PushProblemTracker,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    @Suppress("LongParameterList")
    fun getRefresher(
        accountId: Long,
        folder: Folder,
        folderType: FolderType?,
        triggeredByPush: Boolean,
        showErrorToast: Boolean
    ): MailRefresher {
        Timber.d("getRefresher(accountId %s, folder %s, triggeredByPush %s)", accountId, folder, triggeredByPush)

        // The branches are checked top to bottom, so the unified account id wins over any folder
        // or folder type, and an Outbox folder type wins over the folder validity checks, even for
        // an account id of zero or below.
        return when {
            accountId == AccountTypes.UNIFIED_ACCOUNT_ID -> {
                // Runs before the refresher is built, so the caller of getRefresher itself waits
                // out any delay.
                delaySyncIfNeeded(triggeredByPush, accountId)

                UnifiedInboxRefresher(
                    context,
                    preferences,
                    folderRepository,
                    persistentCommandEnqueuer,
                    connectivityManagerWrapper
                )
            }

            folderType is FolderType.ImapFolder.Outbox -> {
                OutboxRefresher(outboxSyncWorkerEnqueuer, accountId)
            }

            // A folder that reports itself invalid leads to a refresh of the whole account, and
            // this branch skips delaySyncIfNeeded, so a push-triggered account refresh starts
            // without waiting; for example, account 7 with an invalid folder yields an
            // AccountRefresher for account 7.
            folder.isInvalidFolder() && accountId > 0 -> {
                AccountRefresher(
                    context,
                    folderRepository,
                    persistentCommandEnqueuer,
                    accountId,
                    triggeredByPush,
                    connectivityManagerWrapper
                )
            }

            // The negated check is the opposite of the previous condition, so together the two
            // branches cover every positive account id.
            !folder.isInvalidFolder() && accountId > 0 -> {
                delaySyncIfNeeded(triggeredByPush, accountId)

                FolderRefresher(
                    context,
                    folderRepository,
                    virtualFolderRepository,
                    persistentCommandEnqueuer,
                    accountId,
                    folder,
                    triggeredByPush,
                    showErrorToast,
                    connectivityManagerWrapper,
                    mailFolderTreeRefresher,
                    communicatorProvider,
                    timeRetriever,
                    pushProblemTracker,
                    preferences,
                    ioDispatcher
                )
            }

            else -> {
                Timber.e("Could not find a suitable MailRefresher, returning dummy function instead")

                // Ids of zero or below other than the unified account id end up here. The returned
                // refresher does nothing and reports false.
                object : MailRefresher {
                    override suspend fun refresh(): Boolean = false
                }
            }
        }
    }

    /** Waits before syncing when triggered by push for an account with the Smart Inbox permission. */
    private fun delaySyncIfNeeded(
        triggeredByPush: Boolean,
        accountId: Long
    ) {
        // Thread.sleep blocks the current thread rather than suspending; an interrupt cuts the
        // wait short and is only logged, after which getRefresher carries on.
        try {
            // Both conditions must hold: a push without a valid permission, or a manual refresh
            // with one, returns at once.
            if (triggeredByPush && hasSmartInboxPermission(accountId)) {
                Thread.sleep(NOTIFICATION_DELAY_MS)
            }
        } catch (e: InterruptedException) {
            Timber.d("getRefresher %s", e.localizedMessage)
        }
    }

    @SuppressWarnings("UnusedPrivateMember")
    private fun MailRefresherProvider.showDelayToast() {
        Toast.makeText(
            context,
            "new Email with delay $NOTIFICATION_DELAY_MS",
            Toast.LENGTH_SHORT
        ).show()
    }

    /** Checks the [smartInboxPermissionStore] for feature permission. */
    private fun hasSmartInboxPermission(accountId: Long): Boolean {
        // An account id that Preferences cannot resolve gives null, which the elvis below turns
        // into false.
        val account = preferences.getAccount(accountId)

        @Suppress("UsePropertyAccessSyntax")
        return account?.let { mailAccount ->
            val permission = smartInboxPermissionStore.readPermission(mailAccount.uuid, PermissionType.SI_SMART_INBOX)
            // True only when a permission is stored, its type is SI_SMART_INBOX and its state is
            // VALID; a missing permission or any other state yields false.
            permission?.type == PermissionType.SI_SMART_INBOX && permission.state == PermissionStatus.VALID
        } ?: false
    }
}
