package com.meltarix.portal.ui.maillist

import android.app.Activity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.injection.modules.MailListConnector
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.maillist.viewmodel.MailListClickExecutor
import javax.inject.Inject

/**
 * Picks the list actions, the delete handling and the item click handling for a folder: folders
 * with a connector of their own (drafts, outbox; keyed "FOLDER_DRAFTS", "FOLDER_OUTBOX") use it,
 * every other folder gets all actions, the mail delete handler and the mail click executor.
 */
class MailListActionProvider @Inject constructor(
    private val mailListClickExecutor: MailListClickExecutor,
    private val mailsDeleteActionHandler: MailsDeleteActionHandler,
    private val mailListConnectors: Map<String, @JvmSuppressWildcards MailListConnector>,
) {

    private fun connectorFor(folderType: FolderType): MailListConnector? = when (folderType) {
        is FolderType.ImapFolder.Drafts -> mailListConnectors["FOLDER_DRAFTS"]
        is FolderType.ImapFolder.Outbox -> mailListConnectors["FOLDER_OUTBOX"]
        else -> null
    }

    @Suppress("UNUSED_PARAMETER")
    fun getListOfSupportedActions(folderType: FolderType, accountId: Long): List<MailListAction> =
        connectorFor(folderType)?.supportedActions ?: MailListAction.values().toList()

    fun provideMailDeleteActionHandler(folderType: FolderType): DeleteAction =
        connectorFor(folderType)?.deleteAction ?: mailsDeleteActionHandler

    fun executeMailItemClickAction(
        mailListContentItem: MailListContentItem,
        folderType: FolderType,
        activity: Activity,
        filters: Set<MailFilter>,
        iapLauncher: IapLauncher,
    ) {
        val executor = connectorFor(folderType)?.listItemClickExecutor ?: mailListClickExecutor
        executor.openItem(mailListContentItem, activity, filters, folderType, iapLauncher)
    }
}
