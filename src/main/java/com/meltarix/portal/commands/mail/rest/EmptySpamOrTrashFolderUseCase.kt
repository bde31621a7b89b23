/*
 * Empties the server-side Spam or Trash folder of an account, then mirrors the result locally. The
 * account comes from Preferences and the matching folder from FolderRepository. A delete-all
 * request goes through the account's mail communicator. Only a 204 reply leads to deleting the
 * local mails, refreshing the folder and enqueuing a folder listing. Every other path ends in a
 * CommandException, while a RequestException is handed to NetworkCommandHelper.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.RefreshFolderUseCase
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.service.PersistentCommandEnqueuer
import java.net.HttpURLConnection

class EmptySpamOrTrashFolderUseCase(
    private val mailRepository: MailRepository,
    private val folderRepository: FolderRepository,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val preferences: Preferences,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val refreshFolderUseCase: RefreshFolderUseCase
) {

    /**
     * Succeeds only when the account, its folder and a Spam or Trash mapping all resolve and the
     * server answers 204; the early return is the only exit without reaching the throw below.
     */
    @Throws(CommandException::class)
    suspend fun emptySpamOrTrash(accountId: Long, folderType: FolderType.ImapFolder) {
        try {
            val account = getAccount(accountId)
            val folder = account?.let { folderRepository.getMailFolder(it.uuid, folderType) }
            account?.let { nonNullAccount ->
                folder?.let { nonNullFolder ->
                    val folderName = when (folderType) {
                        is FolderType.ImapFolder.Spam -> "SPAM"
                        is FolderType.ImapFolder.Trash -> "TRASH"
                        else -> null
                    }
                    // folderName is null for any ImapFolder subtype other than Spam or Trash, and
                    // that case falls through to the CommandException.
                    if (folderName != null) {
                        val mailCommunicator =
                            mailCommunicatorProvider.getMailCommunicator(nonNullAccount.toAccountId())
                        // The !! turns a null response into a NullPointerException, which is not a
                        // RequestException and so is not caught below.
                        val response = mailCommunicator.deleteAllMailsInFolder(folderName)!!
                        // Only 204 No Content counts as success; a 200 or any error status skips
                        // all local changes and ends in the exception.
                        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                            // Local mails are deleted only after the server confirmed, so a
                            // rejected request leaves the local copy as it was.
                            mailRepository.deleteAllMailsInFolder(nonNullFolder.toImapFolder())
                            refreshFolderUseCase.performRefreshFolder(
                                nonNullAccount,
                                nonNullFolder.toImapFolder()
                            )
                            persistentCommandEnqueuer.listFolders(nonNullAccount.id, true)
                            return
                        }
                    }
                }
            }
            // Reached when the account or folder is missing, the type maps to no name, or the
            // status is not 204.
            throw CommandException("Could not empty Spam or Trash")
        } catch (exception: RequestException) {
            // Whether the request failure is rethrown or swallowed is decided by
            // NetworkCommandHelper.
            NetworkCommandHelper.handleRequestException(exception)
        }
    }

    private fun getAccount(accountId: Long): Account? =
        preferences.getAccount(accountId)
}
