/*
 * Runs as a suspend function on a coroutine scope, storing received search results folder by
 * folder and then signalling that the mail table changed.
 */
package com.meltarix.portal.ui.search

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

import kotlinx.coroutines.CoroutineScope

/**
 * Places received messages into local DB.
 *
 * @property folderMailsMap received messages
 */
internal class SearchRepoProcessReceivedMessagesClosure2(
    private val folderMailsMap: Map<String, List<RestMessageHeaderResponse>>,
    private val searchRepo: SearchRepo,
    private val account: Account
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A folder that getMailFolder does not find for this account is skipped, and its messages
        // are not stored.
        folderMailsMap.forEach { (folderId, messages) ->
            searchRepo.folderRepository.getMailFolder(account.uuid, folderId)?.let {
                searchRepo.restMessageHeaderPersister.insertMailsFromSearchIntoFolder(
                    account.id,
                    account.uuid,
                    it.toImapFolder(),
                    messages
                )
            }
        }
        // Runs once after every folder, even when the map is empty or no folder matched.
        searchRepo.mailProviderClient.notifyMailTableChanged()
    }
}
