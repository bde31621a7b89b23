/*
 * Pages remote search results into a virtual folder and reconciles them with the mails already
 * stored for it. sync restarts at offset zero with the initial page size, and loadMore continues
 * from numberOfLoadedItems with the regular page size. Both go through syncNextPage, which runs
 * the subclass query from generateJsonBody, persists headers and text bodies for each source
 * folder, and counts the returned URIs. Stored mails in the same range that the page did not
 * return are then searched by id and persisted again. The synchronized methods lock on the
 * instance and share numberOfLoadedItems.
 */
package com.meltarix.portal.core.restmail.sync

import com.meltarix.portal.android.mail.mailsync.datasource.SyncPreferences
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.android.mail.mailsync.sync.FolderSync
import com.meltarix.portal.android.mail.mailsync.sync.MailSyncAccount
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.helper.ConversionHelper
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation

import timber.log.Timber

abstract class BaseVirtualFolderSync internal constructor(
        private val folderRepository: FolderRepository,
        private val mailRepository: MailRepository,
        private val syncPreferences: SyncPreferences,
        private val textBodyDownloader: TextBodyDownloader,
        private val restMessageHeaderPersister: RestMessageHeaderPersister,
        private val conversionHelper: ConversionHelper = ConversionHelper.getInstance(),
        private val searchRequestExecutor: SearchRequestExecutor
) : FolderSync {

    /**
     * Offset of the next remote page: preSync and sync reset it to zero, and syncNextPage advances
     * it by the number of URIs it received.
     */
    private var numberOfLoadedItems: Int = 0

    companion object {

        /**
         * Caps the by-id search for stored mails that are missing from a page.
         */
        private const val SEARCH_LIMIT = 100
        const val INITIAL_PAGE_SIZE = 50
        const val PAGE_SIZE = 25
    }

    override fun preSync(account: MailSyncAccount, folder: Folder): Boolean {
        this.numberOfLoadedItems = 0
        return true
    }

    @Synchronized
    override fun sync(account: MailSyncAccount, folder: Folder) {
        // Throws ClassCastException for any folder that is not an ImapFolder.
        folder as Folder.ImapFolder
        this.numberOfLoadedItems = 0
        val syncedItems = syncNextPage(account, folder, getInitialPageSize())
        // Compares against every stored virtual mail of the folder, not only the first page; if
        // the page search failed, syncedItems is empty and all stored mails are searched by id.
        updateLocalMailItems(mailRepository.getVirtualMailItems(account.accountId, folder.folderId), syncedItems, account)
        numberOfLoadedItems = syncedItems.size
        folderRepository.updateFolderIsRefreshing(folder, false)
    }

    @Synchronized
    override fun loadMore(account: MailSyncAccount, folder: Folder) {
        folder as Folder.ImapFolder
        val syncedItems = syncNextPage(account, folder, getPageSize())
        // syncNextPage has already advanced the counter, so subtracting this page's size gives the
        // offset the page started at: after a 50-item sync and a 25-item page, 75 - 25 = 50, and
        // stored mails 50 to 74 are compared.
        val localOffset = numberOfLoadedItems - syncedItems.size
        Timber.d("localNumberOfMails: local offset = $localOffset")
        updateLocalMailItems(mailRepository.getVirtualMailItems(account.accountId, folder.folderId, localOffset, getPageSize()), syncedItems, account)
        folderRepository.updateFolderIsRefreshing(folder, false)
    }

    @Synchronized
    private fun updateLocalMailItems(localMailItems: List<VirtualMailItem>, remoteMailUris: List<String>, account: MailSyncAccount) {
        val localMailUriToSearch = mutableListOf<String>()
        localMailItems.forEach {
            if (!remoteMailUris.contains(it.uid))
                localMailUriToSearch.add(it.uid)
        }
        // Stored mails absent from the remote page are looked up by id, at most SEARCH_LIMIT per
        // query, and persisted the same way as page results.
        if (!localMailUriToSearch.isEmpty()) {
            Timber.d("localNumberOfMails : mail to search  ${localMailUriToSearch.size} item")
            val representation = SearchByMailIdTermBuilder.generateCompositeMailQueryRepresentation(localMailUriToSearch, SEARCH_LIMIT)
            val folderMailsMap = searchRequestExecutor.searchForMessages(account.accountUuid, representation)
            processReceivedMessages(account, folderMailsMap)
        }
    }


    @Synchronized
    private fun syncNextPage(account: MailSyncAccount, folder: Folder.ImapFolder, limit: Int): List<String> {
        Timber.v("syncNextPage(%s, %s, %s)", account, folder.folderId, limit)
        Timber.v("numberOfLoadedItems before next page: %s", this.numberOfLoadedItems)

        val mailUris = mutableListOf<String>()
        try {
            // The current offset and limit go into the subclass query, and headers are persisted
            // before the URIs are collected.
            val folderMailsMap = searchRequestExecutor.searchForMessages(account.accountUuid, generateJsonBody(numberOfLoadedItems, limit, account.accountId))
            processReceivedMessages(account, folderMailsMap)
            val mailsPerFolder = folderMailsMap.values
                    .flatten()
                    .map { it.getMailURI() }
            mailUris.addAll(mailsPerFolder)
            numberOfLoadedItems += mailUris.size
            folderRepository.updateFolderLastSync(folder, System.currentTimeMillis())
        } catch (e: Exception) {
            Timber.e(e, "Could not search in account: %s", account.accountUuid)
        }
        Timber.v("numberOfLoadedItems after page: %s", this.numberOfLoadedItems)
        return mailUris
    }

    private fun processReceivedMessages(account: MailSyncAccount, folderMailsMap: Map<String, List<RestMessageHeaderResponse>>) {
        for ((key, value) in folderMailsMap) {
            // Map keys identify the source folder of each header list; each folder's text bodies
            // are fetched after its headers are stored, and observers are notified once after all
            // folders.
            val folder: Folder.ImapFolder = conversionHelper.getImapFolder(account.accountUuid, key)
            restMessageHeaderPersister.insertMailsFromSearchIntoFolder(account.accountId, account.accountUuid, folder, value)
            downloadMessagesTextBody(account.accountUuid, account.accountId, folder)
        }
        mailRepository.notifyUpdatesExtended()
    }

    private fun downloadMessagesTextBody(accountUuid: String, accountId: Long, folder: Folder.ImapFolder) {
        // Body download failures are only logged, so the remaining folders and the sync still go
        // ahead.
        try {
            textBodyDownloader.download(accountUuid, accountId, folder)
        } catch (e: Exception) {
            Timber.e(e, "Error while downloading body previews")
        }

    }

    private fun getInitialPageSize(): Int {
        // The debug override replaces both the initial and the regular page size with the same
        // debug value.
        return if (syncPreferences.isDebugOverrideEnabled)
            syncPreferences.getDebugPageSize()
        else
            INITIAL_PAGE_SIZE
    }

    private fun getPageSize(): Int {
        return if (syncPreferences.isDebugOverrideEnabled)
            syncPreferences.getDebugPageSize()
        else
            PAGE_SIZE
    }

    /**
     * Subclasses build the search query for up to pageSize items starting at numberOfItemsLoaded.
     */
    abstract fun generateJsonBody(numberOfItemsLoaded: Int, pageSize: Int, accountId: Long): CompositeMailQueryRepresentation
}
