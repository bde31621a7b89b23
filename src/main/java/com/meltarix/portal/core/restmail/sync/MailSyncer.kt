/*
 * MailSyncer sends preSync, sync and loadMore calls for a folder to one of three FolderSync
 * strategies, which the init block builds once and stores in folderSyncs under string keys.
 * Virtual folders go to the virtual strategy. For IMAP folders, the stored MailFolder is looked up
 * in FolderRepository, and its type picks the base or draft strategy through
 * provideSuitableFolderSync. Every entry point first turns the Account into a MailSyncAccount.
 * When OneInbox is supported, syncing the general smart folder instead syncs each defined smart
 * folder of the account.
 */
package com.meltarix.portal.core.restmail.sync

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository
import com.meltarix.portal.android.mail.mailsync.datasource.SyncPreferences
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand
import com.meltarix.portal.android.mail.mailsync.network.GetSmartFolderMessageIdsCommand
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.mailsync.sync.FolderSync
import com.meltarix.portal.android.mail.mailsync.sync.MailSyncAccount
import com.meltarix.portal.android.mail.mailsync.sync.SmartFolderSync
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.notifications.message.MessageNotificationManager
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.push.PushProblemTracker
import com.meltarix.portal.trackingcrashes.CrashManager

import dagger.Lazy

import java.util.Objects

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * [MailSyncer] chooses one from different syncer implementations depending on the type of the folder, which wants to be synced.
 */
class MailSyncer internal constructor(
    folderRepository: FolderRepository,
    mailRepository: MailRepository,
    mailSyncRepository: MailSyncRepository,
    applicationContext: Context,
    trackerHelper: Tracker,
    mailSyncExceptionHandler: MailSyncExceptionHandler,
    draftOperationEnqueuer: DraftOperationEnqueuer,
    searchRequestExecutor: SearchRequestExecutor,
    featureManager: FeatureManager,
    draftRepo: DraftRepo,
    crashManager: CrashManager,
    messageNotificationManager: MessageNotificationManager,
    mailQuotaRepo: MailQuotaRepo,
    commandFactory: CommandFactory,
    textBodyDownloader: TextBodyDownloader,
    monitoring: Monitoring,
    problemTracker: PushProblemTracker,
    syncChangeSetCalculator: SyncChangeSetCalculator,
    restMessageHeaderPersister: RestMessageHeaderPersister,
    virtualFolderRepository: VirtualFolderRepository,
    preferences: Preferences,
    mailSyncModuleAdapter: Lazy<MailSyncModuleAdapter>,
    downloadSmartFolderMessagesHeadersCommand: Lazy<DownloadSmartFolderMessagesHeadersCommand>,
    getSmartFolderMessageIdsCommand: Lazy<GetSmartFolderMessageIdsCommand>,
    backgroundDispatcher: CoroutineDispatcher,
    oneInboxSupportProvider: OneInboxSupportProvider
) {
    private val folderRepository: FolderRepository = folderRepository
    @VisibleForTesting
    internal val folderSyncs: MutableMap<String, FolderSync>
    private val featureManager: FeatureManager = featureManager
    private val virtualFolderRepository: VirtualFolderRepository = virtualFolderRepository
    private val oneInboxSupportProvider: OneInboxSupportProvider =
        oneInboxSupportProvider

    init {
        folderSyncs = LinkedHashMap()
        // The base and draft strategies get this same SyncPreferences instance.
        val syncPreferences: SyncPreferences = SyncPreferences(applicationContext)
        folderSyncs[BASE_FOLDER] = BaseFolderSync(
            restMessageHeaderPersister, messageNotificationManager, folderRepository, mailRepository,
            syncPreferences, commandFactory, syncChangeSetCalculator, mailSyncExceptionHandler,
            searchRequestExecutor, textBodyDownloader, problemTracker, monitoring, preferences, backgroundDispatcher
        )
        folderSyncs[DRAFT_FOLDER] = DraftSync(restMessageHeaderPersister, messageNotificationManager, syncPreferences, commandFactory,
                mailRepository, folderRepository, syncChangeSetCalculator, mailSyncExceptionHandler, draftOperationEnqueuer,
                searchRequestExecutor, draftRepo, crashManager, mailQuotaRepo, textBodyDownloader, problemTracker, preferences,
                monitoring, backgroundDispatcher)

        // Calling get() here resolves the three dagger Lazy providers while MailSyncer is being
        // constructed, not on the first virtual-folder call; the instances go only to
        // SmartFolderSync.
        val mailSyncModuleAdapter = mailSyncModuleAdapter.get();
        val downloadSmartFolderMessagesHeadersCommand = downloadSmartFolderMessagesHeadersCommand.get();
        val getSmartFolderMessageIdsCommand = getSmartFolderMessageIdsCommand.get();

        folderSyncs[VIRTUAL_FOLDER] = SmartFolderSync.create(
            applicationContext,
            mailSyncRepository,
            syncChangeSetCalculator, trackerHelper, virtualFolderRepository,
            restMessageHeaderPersister, mailSyncModuleAdapter, downloadSmartFolderMessagesHeadersCommand,
            getSmartFolderMessageIdsCommand
        )
    }

    /**
     * Returns the chosen strategy's result. An IMAP folder with no stored MailFolder gives false
     * without reaching any strategy, and a Folder that is neither virtual nor IMAP throws
     * NoWhenBranchMatchedException.
     */
    suspend fun preSync(account: Account, folder: Folder): Boolean {
        Timber.v("preSync started for folder %s", folder)
        val mailSyncAccount: MailSyncAccount = account.toMailSyncAccount()
        if (folder is Folder.VirtualFolder) {
            return folderSyncs[VIRTUAL_FOLDER]!!.preSync(mailSyncAccount, folder)
        } else if (folder is Folder.ImapFolder) {
            val mailFolder: MailFolder? = folderRepository.getMailFolder(
                folder
            )
            if (mailFolder == null) {
                return false
            }
            return provideSuitableFolderSync(mailFolder.type).preSync(mailSyncAccount, folder)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Unlike preSync, a virtual folder with no stored entity, or an IMAP folder with no stored
     * MailFolder, is skipped silently, with nothing returned or thrown.
     */
    suspend fun sync(account: Account, folder: Folder) {
        val mailSyncAccount: MailSyncAccount = account.toMailSyncAccount()
        if (folder is Folder.VirtualFolder) {
            val virtualFolderEntity =
                virtualFolderRepository.getVirtualFolder(folder)
            if (virtualFolderEntity != null) {
                // Both conditions must hold for the fan-out. For example, a General smart folder
                // on an account without OneInbox support, or any other smart folder type on a
                // supported account, syncs only the requested folder.
                if (oneInboxSupportProvider.isSupported(account) && virtualFolderEntity.virtualFolderType is FolderType.SmartFolder.General) {
                    loadOneInboxFolders(mailSyncAccount)
                } else {
                    folderSyncs[VIRTUAL_FOLDER]!!.sync(mailSyncAccount, folder)
                }
            }
        } else if (folder is Folder.ImapFolder) {
            val mailFolder: MailFolder? = folderRepository.getMailFolder(
                folder
            )
            if (mailFolder != null) {
                provideSuitableFolderSync(mailFolder.type).sync(mailSyncAccount, folder)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * requireNonNull throws NullPointerException when uuid is null, so preSync, sync and loadMore
     * all fail on such an account before any repository lookup.
     */
    private fun Account.toMailSyncAccount(): MailSyncAccount {
        return MailSyncAccount(
            id,
            Objects.requireNonNull<String>(this.uuid)
        )
    }

    /**
     * Reads only the first emission of the flow, so it works on a snapshot of the account's
     * virtual folders and does not keep collecting. It keeps SmartFolder types other than
     * UndefinedSmartFolder. It then syncs them one after another in list order through the virtual
     * strategy directly, so the General folder itself is synced without recursing back into sync.
     * An exception from one folder stops the rest. Example: entities typed General and
     * UndefinedSmartFolder lead to exactly one sync call.
     */
    @VisibleForTesting
    internal suspend fun loadOneInboxFolders(account: MailSyncAccount) {
        val virtualFolders = virtualFolderRepository.getVirtualFoldersFlow(account.accountUuid)
        val filteredVirtualFolders = virtualFolders.first().filter { virtualFolderEntity ->
            val virtualFolderType = virtualFolderEntity.virtualFolderType
            virtualFolderType is FolderType.SmartFolder && virtualFolderType != FolderType.SmartFolder.UndefinedSmartFolder
        }
        filteredVirtualFolders.forEach { virtualFolderEntity ->
            folderSyncs[VIRTUAL_FOLDER]!!.sync(
                account,
                virtualFolderEntity.toVirtualFolder()
            )
        }
    }

    /**
     * Virtual folders go straight to the strategy with no entity lookup, unlike sync. An IMAP
     * folder without a stored MailFolder does nothing, and other Folder subtypes throw.
     */
    suspend fun loadMore(account: Account, folder: Folder) {
        val mailSyncAccount: MailSyncAccount = account.toMailSyncAccount()
        if (folder is Folder.VirtualFolder) {
            folderSyncs[VIRTUAL_FOLDER]!!.loadMore(mailSyncAccount, folder)
            return
        }
        if (folder is Folder.ImapFolder) {
            val mailFolder: MailFolder? = folderRepository.getMailFolder(
                folder
            )
            if (mailFolder != null) {
                provideSuitableFolderSync(mailFolder.type).loadMore(mailSyncAccount, folder)
            }
            return
        }

        throw NoWhenBranchMatchedException()
    }

    @VisibleForTesting
    fun provideSuitableFolderSync(folderType: FolderType): FolderSync {
        Timber.v("provideSuitableFolderSync %s", folderType)
        // Only ImapFolder.Drafts selects the draft strategy. The listed types and the else branch
        // both fall to the base strategy, so a Special.UnifiedInbox or SmartFolder type passed
        // here also gets base sync.
        return when (folderType) {
            FolderType.ImapFolder.Inbox,
            FolderType.ImapFolder.Default,
            FolderType.ImapFolder.Unknown,
            FolderType.ImapFolder.Sent,
            FolderType.ImapFolder.Trash, FolderType.ImapFolder.Archive,
            FolderType.Special.UnifiedInbox,
            FolderType.ImapFolder.Spam -> folderSyncs[BASE_FOLDER]!!
            FolderType.ImapFolder.Drafts -> folderSyncs[DRAFT_FOLDER]!!
            else -> folderSyncs[BASE_FOLDER]!!
        }
    }

    /**
     * Map keys for folderSyncs; VIRTUAL_FOLDER is public, while the other two are private to this
     * class.
     */
    companion object {
        private const val BASE_FOLDER = "base_folder"
        private const val DRAFT_FOLDER = "draft_folder"
        const val VIRTUAL_FOLDER = "virtual_folder"
    }
}
