package com.meltarix.portal.ui.search

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

suspend fun SearchRepo.processReceivedMessages(
    folderMailsMap: Map<String, List<RestMessageHeaderResponse>>,
    account: Account
) =
    folderMailsMap.forEach { (folderImapPath, listOfMessages) ->
        folderRepository.getMailFolder(account.uuid, folderImapPath)?.let { mailFolder ->
            restMessageHeaderPersister.insertMailsFromSearchIntoFolder(
                accountId = account.id,
                accountUuid = account.uuid,
                imapFolder = mailFolder.toImapFolder(),
                headersResponse = listOfMessages
            )
        }
    }.also {
        // Runs once after all folders are handled, even when the map is empty or no folder
        // matched.
        mailProviderClient.notifyMailTableChanged()
    }
