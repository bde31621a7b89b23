/*
 * Builds the paged search request for syncing the favorites virtual folder by overriding the
 * request-building step of BaseVirtualFolderSync. The repositories, downloader, persister and
 * executor go straight to the base class, and this subclass only shapes the query body from the
 * injected FavoritesFolder's condition.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder

import com.meltarix.portal.android.mail.mailsync.datasource.SyncPreferences
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.core.restmail.sync.BaseVirtualFolderSync
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.FavoritesFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.helper.ConversionHelper
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.SingleMailQueryRepresentation

/**
 * Every constructor argument except favoritesFolder is forwarded unchanged to the base class, so
 * favoritesFolder is the only state this class keeps.
 */
class FavoritesSync internal constructor(folderRepository: FolderRepository,
                           mailRepository: MailRepository,
                           syncPreferences: SyncPreferences,
                           textBodyDownloader: TextBodyDownloader,
                           restMessageHeaderPersister: RestMessageHeaderPersister,
                           conversionHelper: ConversionHelper,
                           searchRequestExecutor: SearchRequestExecutor,
                           private val favoritesFolder: FavoritesFolder) :
        BaseVirtualFolderSync(folderRepository,
                mailRepository,
                syncPreferences,
                textBodyDownloader,
                restMessageHeaderPersister,
                conversionHelper,
                searchRequestExecutor) {

    /**
     * Maps paging onto offset and amount: with 50 items loaded and pageSize 25, the request asks
     * for 25 items starting at offset 50, newest first by INTERNALDATE, with no folder ids or
     * types listed explicitly.
     */
    override fun generateJsonBody(numberOfItemsLoaded: Int,
                                  pageSize: Int,
                                  accountId: Long): CompositeMailQueryRepresentation {
        // The condition is read again on every call, so any change to it applies to the next page,
        // and its string list becomes the one entry in the query.
        val likeList = favoritesFolder.condition.toStringList()
        // The first and third constructor parameters keep their defaults
        return CompositeMailQueryRepresentation(
                query = listOf(SingleMailQueryRepresentation(likeList)),
                offset = numberOfItemsLoaded,
                amount = pageSize,
                orderBy = "INTERNALDATE DESC",
                includedFolderIds = emptyList(),
                excludedFolderIds = emptyList(),
                excludedFolderTypes = emptyList()
        )
    }
}
