/*
 * Builds the server search query for the orders virtual folder by overriding the query hook of
 * BaseVirtualFolderSync. The OrdersFolder's condition is turned into a string list and wrapped as
 * the only query of a composite with a null operator. The composite is sorted by INTERNALDATE
 * descending and lists TRASH, SPAM and OUTBOX in its final slot. The other constructor arguments
 * are only passed on to the base class.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder

import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.core.restmail.sync.BaseVirtualFolderSync
import com.meltarix.portal.core.restmail.sync.SyncPreferences
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.OrdersFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.helper.ConversionHelper
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.SingleMailQueryRepresentation

class OrdersSync(
    folderRepository: FolderRepository,
    mailRepository: MailRepository,
    syncPreferences: SyncPreferences,
    textBodyDownloader: TextBodyDownloader,
    restUiController: RestUiController,
    conversionHelper: ConversionHelper = ConversionHelper.getInstance(),
    searchRequestExecutor: SearchRequestExecutor,
    private val ordersFolder: OrdersFolder
) : BaseVirtualFolderSync(
    folderRepository,
    mailRepository,
    syncPreferences,
    textBodyDownloader,
    restUiController,
    conversionHelper,
    searchRequestExecutor) {

    /**
     * Paging is decided by the caller, because both counts pass through unchanged; 20 loaded with
     * a page size of 20 is sent as 20 and 20.
     */
    override fun generateJsonBody(numberOfItemsLoaded: Int, pageSize: Int, accountId: Long): CompositeMailQueryRepresentation {

        val conditions = ordersFolder.condition.toStringList()

        // The first slot is null and the query list has one entry, so the orders condition alone
        // selects the mails.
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
