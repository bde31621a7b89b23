/*
 * Builds the server search query for the newsletter virtual folder by overriding the query hook of
 * BaseVirtualFolderSync. The query is a composite that wraps one single query made from the
 * NewsletterFolder's condition, with no combining operator. It is ordered by INTERNALDATE
 * descending, and its last slot holds the folder names TRASH, SPAM and OUTBOX. Every other
 * constructor argument goes straight to the base class.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder

import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.core.restmail.sync.BaseVirtualFolderSync
import com.meltarix.portal.core.restmail.sync.SyncPreferences
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.NewsletterFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.helper.ConversionHelper
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.SingleMailQueryRepresentation

class NewsletterSync(
    folderRepository: FolderRepository,
    mailRepository: MailRepository,
    syncPreferences: SyncPreferences,
    textBodyDownloader: TextBodyDownloader,
    restUiController: RestUiController,
    conversionHelper: ConversionHelper = ConversionHelper.getInstance(),
    searchRequestExecutor: SearchRequestExecutor,
    private val newsletterFolder: NewsletterFolder
) : BaseVirtualFolderSync(
    folderRepository,
    mailRepository,
    syncPreferences,
    textBodyDownloader,
    restUiController,
    conversionHelper,
    searchRequestExecutor) {

    /**
     * The caller sets paging, because numberOfItemsLoaded and pageSize go into the query
     * unchanged; for example, 60 loaded with a page size of 30 is sent as 60 and 30.
     */
    override fun generateJsonBody(numberOfItemsLoaded: Int, pageSize: Int, accountId: Long): CompositeMailQueryRepresentation {

        val conditions = newsletterFolder.condition.toStringList()

        // The operator slot is null, and the list holds only the newsletter query, so no second
        // query is present for an operator to combine with.
        return CompositeMailQueryRepresentation(
            null,
            listOf(
                SingleMailQueryRepresentation(conditions)
            ),
            null,
            numberOfItemsLoaded,
            pageSize,
            "INTERNALDATE DESC",
            null,
            null,
            listOf(
                "TRASH",
                "SPAM",
                "OUTBOX"
            )
        )
    }
}
