package com.meltarix.portal.android.mail.mailsync.commands

import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation
import com.meltarix.portal.android.mail.operationqueue.OperationResult

/**
 * Class to refresh the folder tree of an account
 */
class MailFolderTreeRefresher(private val listSmartFolderOperation: ListSmartFolderOperation) {

    /**
     * Fetch the list of folders of the given account.
     *
     * @param accountUuid uuid of the account whose folders are fetched.
     * @throws CommandException if the list of folders could not be fetched.
     */
    @Throws(CommandException::class)
    suspend fun refreshFolders(accountUuid: String) {
        // Any result other than SUCCESS, whatever its kind, is turned into a CommandException, so
        // callers see a single failure type.
        if (listSmartFolderOperation.listFolders(accountUuid) !is OperationResult.SUCCESS) {
            throw CommandException("Could not fetch list of folders")
        }
    }
}
