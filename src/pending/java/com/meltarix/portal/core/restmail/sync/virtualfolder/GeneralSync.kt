/*
 * Builds the server search query for the general virtual folder by overriding the query hook of
 * BaseVirtualFolderSync. The query ORs two single queries: one holds the GeneralFolder's own
 * condition and the other holds a condition on the IMPORTANT smart inbox tag, so a mail that
 * matches either one is returned. Each repository and helper passed in goes straight to the base
 * class, and the only state kept here is the injected folder.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder

import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.core.restmail.sync.BaseVirtualFolderSync
import com.meltarix.portal.core.restmail.sync.SyncPreferences
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.GeneralFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.helper.ConversionHelper
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.Condition
import com.meltarix.portal.network.requests.IncludeOperator
import com.meltarix.portal.network.requests.SingleMailQueryRepresentation
import com.meltarix.portal.smartinbox.SmartInboxTag

/**
 * conversionHelper falls back to the shared ConversionHelper instance, but it comes before later
 * parameters that have no default, so a caller that omits it must pass those later arguments by
 * name.
 */
class GeneralSync(
    folderRepository: FolderRepository,
    mailRepository: MailRepository,
    syncPreferences: SyncPreferences,
    textBodyDownloader: TextBodyDownloader,
    restUiController: RestUiController,
    conversionHelper: ConversionHelper = ConversionHelper.getInstance(),
    searchRequestExecutor: SearchRequestExecutor,
    private val generalFolder: GeneralFolder
) : BaseVirtualFolderSync(
    folderRepository,
    mailRepository,
    syncPreferences,
    textBodyDownloader,
    restUiController,
    conversionHelper,
    searchRequestExecutor) {

    /**
     * numberOfItemsLoaded and pageSize go into the query unchanged, so the caller controls paging:
     * 40 loaded with a page size of 20 is sent as 40 and 20. Results are ordered by INTERNALDATE
     * descending.
     */
    override fun generateJsonBody(numberOfItemsLoaded: Int, pageSize: Int, accountId: Long): CompositeMailQueryRepresentation {

        val generalFolderCondition = generalFolder.condition.toStringList()
        // Wraps the IMPORTANT tag alone in a new Condition, so it forms a second query beside the
        // folder's own condition.
        val importantFolderCondition = Condition(setOf(SmartInboxTag.IMPORTANT)).toStringList()
        // The other virtual folder syncs pass null as the operator and put TRASH, SPAM and OUTBOX
        // in the last slot. This one passes OR, puts INBOX and SPAM_UNKNOWN one slot earlier, and
        // leaves the last slot null.
        return CompositeMailQueryRepresentation(
            IncludeOperator.OR,
            listOf(
                SingleMailQueryRepresentation(generalFolderCondition),
                SingleMailQueryRepresentation(importantFolderCondition)
            ),
            null,
            numberOfItemsLoaded,
            pageSize,
            "INTERNALDATE DESC",
            null,
            listOf(
                "INBOX",
                "SPAM_UNKNOWN"
            ),
            null
        )
    }
}
