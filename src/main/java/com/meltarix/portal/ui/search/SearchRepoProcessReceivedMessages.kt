/*
 * Stores the message headers from search results into the account's local folders. Afterwards it
 * signals a single change to the mail table.
 */
package com.meltarix.portal.ui.search

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

/**
 * Each key is a folder IMAP path that is looked up for the account. Folders that are not found
 * locally are skipped, and their messages are dropped.
 */
internal suspend fun SearchRepo.insertReceivedMessages(
    folderMailsMap: Map<String, List<RestMessageHeaderResponse>>,
    account: Account
) =
    folderMailsMap.forEach { (folderImapPath, listOfMessages) ->
        folderRepository.getMailFolder(account.uuid, folderImapPath)?.let { mailFolder ->
            restMessageHeaderPersister.insertMailsFromSearchIntoFolder(
                accountId = account.id,
                accountUuid = account.uuid,
                folder = mailFolder.toImapFolder(),
                messagesToAdd = listOfMessages
            )
        }
    }.also {
        // This runs once after all folders, even when the map is empty or no folder matched.
        mailProviderClient.notifyMailTableChanged()
    }
