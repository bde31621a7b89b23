/*
 * Builds the server search query for the social media virtual folder by overriding the query hook
 * of BaseVirtualFolderSync. The SocialMediaFolder's condition becomes a string list inside one
 * single query. That query is wrapped in a composite with a null operator, INTERNALDATE descending
 * ordering, and TRASH, SPAM and OUTBOX in the final slot. The repositories, preferences and
 * helpers received here are only passed to the base class.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder

import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.core.restmail.sync.BaseVirtualFolderSync
import com.meltarix.portal.core.restmail.sync.SyncPreferences
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.SocialMediaFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.helper.ConversionHelper
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.SingleMailQueryRepresentation

class SocialMediaSync(
    folderRepository: FolderRepository,
    mailRepository: MailRepository,
    syncPreferences: SyncPreferences,
    textBodyDownloader: TextBodyDownloader,
    restUiController: RestUiController,
    conversionHelper: ConversionHelper = ConversionHelper.getInstance(),
    searchRequestExecutor: SearchRequestExecutor,
    private val socialMediaFolder: SocialMediaFolder
) : BaseVirtualFolderSync(
    folderRepository,
    mailRepository,
    syncPreferences,
    textBodyDownloader,
    restUiController,
    conversionHelper,
    searchRequestExecutor) {

    /**
     * The caller sets the paging values and they reach the query unchanged; for example, 0 loaded
     * with a page size of 25 is sent as 0 and 25, which asks from the start.
     */
    override fun generateJsonBody(numberOfItemsLoaded: Int, pageSize: Int, accountId: Long): CompositeMailQueryRepresentation {

        val conditions = socialMediaFolder.condition.toStringList()

        // The operator is left null because the list holds only the social media query, so that
        // condition alone decides which mails match.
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
