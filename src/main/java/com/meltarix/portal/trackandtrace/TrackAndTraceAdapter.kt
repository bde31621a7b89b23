/*
 * Connects the track-and-trace module to the mail app's account, folder, search, ad and command
 * services. Mail UID lists become arrays and go to the persistent command enqueuer, which deletes,
 * moves or stars them. Account UUID strings are resolved through the account manager to the ids
 * those services expect. Search and text-body download run together, and the calling thread blocks
 * until both have finished.
 */
package com.meltarix.portal.trackandtrace

import com.meltarix.portal.ads.inboxad.InboxAdDbInserter
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModuleAdapter
import com.meltarix.portal.android.mail.trackandtrace.network.TrackAndTraceCommunicator
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.ui.search.SearchRepo
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class TrackAndTraceAdapter(
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val folderManager: FolderManager,
    private val searchRepo: SearchRepo,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val textBodyDownloader: TextBodyDownloader,
    private val inboxAdDbInserter: InboxAdDbInserter,
    private val accountManagerLazy: Lazy<AccountManager>,
) : TrackAndTraceModuleAdapter {

    /**
     * Each read calls get() on the lazy holder, so the account manager is only resolved once a
     * method that needs an account runs.
     */
    private val accountManager: AccountManager
        get() = accountManagerLazy.get()

    /**
     * An empty list reaches the enqueuer as an empty array.
     */
    override fun deleteMailsByUid(accountId: Long, mailUids: List<String>) {
        persistentCommandEnqueuer.deleteMessageByUId(accountId, mailUids.toTypedArray())
    }

    @Throws(RequestException::class)
    override fun getTrackAndTraceCommunicator(accountUuid: String): TrackAndTraceCommunicator {
        // The UUID is resolved to an account, and that account's accountId selects the V3
        // communicator.
        return mailCommunicatorProvider.getTrackAndTraceV3NetworkCommunicator(
            accountManager.getAccount(accountUuid).accountId
        )
    }

    /**
     * Undoes a deletion in two steps: it moves the mails back into a folder, then re-stars the
     * ones that had been starred.
     */
    override suspend fun undoMailDeletion(
        accountId: Long,
        mailUids: List<String>,
        previouslyStarredMailUids: List<String>
    ) {
        val defaultFolder = folderManager.getDefaultFolder(accountId)
        val generalFolder =
            folderManager.getFolderForType(FolderType.SmartFolder.General, accountId)

        // If the default folder is the General smart folder, the mails go to the IMAP Inbox
        // instead; any other default folder is used as it is.
        val targetFolder =
            if (defaultFolder == generalFolder) {
                folderManager.getFolderForType(FolderType.ImapFolder.Inbox, accountId)
            } else {
                defaultFolder
            }

        persistentCommandEnqueuer.moveMessagesByUid(accountId, mailUids.toTypedArray(), targetFolder.folderId)

        // The check means no star command is enqueued when no mail had been starred.
        if (previouslyStarredMailUids.isNotEmpty()) {
            persistentCommandEnqueuer.toggleStarByMailUid(accountId, previouslyStarredMailUids.toTypedArray(), true)
        }
    }

    @Throws(RequestException::class, InterruptedException::class)
    override fun searchAndPersistMailsByUids(mailUids: List<String>, accountUuid: String) {
        // The catch wraps a CommandException from the account lookup or the search as a
        // RequestException. Download errors never reach it, because downloadMessagesTextBody
        // handles them itself.
        try {
            val account = accountManager.getAccount(accountUuid)

            // Blocks the calling thread until the search and the body download have finished.
            val result = runBlocking {
                searchRepo.search(mailUids, account.accountId.databaseId)

                downloadMessagesTextBody(account.accountId.uuid, mailUids)
            }

            // The block ends with the download call, so result is Unit.
            return result
        } catch (e: CommandException) {
            throw RequestException("CommandException", e)
        }
    }

    /**
     * Each id gets a relative path prefix, so "42" becomes "../../Mail/42". Any exception is
     * logged and swallowed, which means a failed preview download does not fail the search.
     */
    private suspend fun downloadMessagesTextBody(mailBoxEmailId: String, searchMailIds: List<String>) {
        try {
            val searchMailIdsForTextBodyDownload =
                searchMailIds.map { mailId -> "../../Mail/$mailId" }
            textBodyDownloader.download(mailBoxEmailId, searchMailIdsForTextBodyDownload)
        } catch (exception: Exception) {
            Timber.e(exception, "Error while downloading body previews")
        }
    }

    override fun setFavoriteState(accountId: Long, mailId: Long, newFavoriteState: Boolean) {
        persistentCommandEnqueuer.toggleStar(accountId, mailId, newFavoriteState)
    }

    /**
     * The InboxAdAccount is filled from the resolved account's uuid, full accountId and
     * databaseId.
     */
    override suspend fun handleOrderAds(accountUid: String) {
        val account = accountManager.getAccount(accountUid)
        inboxAdDbInserter.handleOrderAds(
            InboxAdAccount(
                account.accountId.uuid,
                account.accountId,
                account.accountId.databaseId
            )
        )
    }
}
