/*
 * Extension builders that append display rows from one MailListAdapterUpdate to a mutable
 * MailListItem list and return that same list, so calls can be chained. Rows appear in the order
 * the builders are chained.
 */
package com.meltarix.portal.util

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListEmptyFolderItem
import com.meltarix.portal.mail.maillist.data.MailListExpireDaysItem
import com.meltarix.portal.mail.maillist.data.MailListFooterItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListSmartSearchAnswerItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.model.SmartSearchState

fun MutableList<MailListItem>.withEmptyFolderHeader(
    adapterUpdate: MailListAdapterUpdate
): MutableList<MailListItem> {
    if (adapterUpdate.shouldAddEmptyFolderHeader()) {
        // The header's flag is true only when the update has no mail rows and the trash has zero
        // subfolders.
        val header = MailListEmptyFolderItem(
            adapterUpdate.newListItems.isEmpty() && adapterUpdate.trashSubFoldersCount == 0
        )
        this.add(header)
    } else if (adapterUpdate.folderUpdate.folderExpiryDays > 0) {
        this.add(MailListExpireDaysItem())
    }
    return this
}

fun MutableList<MailListItem>.withOneInboxFolders(
    adapterUpdate: MailListAdapterUpdate,
    showOneInboxFolders: Boolean
): MutableList<MailListItem> {
    if (showOneInboxFolders) {
        this.addAll(adapterUpdate.oneInboxFolders)
    }
    return this
}

fun MutableList<MailListItem>.withSmartInboxAnswer(
    adapterUpdate: MailListAdapterUpdate
): MutableList<MailListItem> {
    // Only a SmartSearch list in the Success state produces an answer row.
    val smartSearchState = (adapterUpdate.mailList as? SmartSearch)?.state
    if (smartSearchState is SmartSearchState.Success) {
        val title = smartSearchState.textualResponse.title
        val answerText = smartSearchState.textualResponse.text
        val hasDisclaimer = smartSearchState.textualResponse.hasDisclaimer
        this.add(MailListSmartSearchAnswerItem(answerText, title, hasDisclaimer))
    }
    return this
}

private fun MailListAdapterUpdate.shouldAddEmptyFolderHeader(): Boolean {
    val folderType = this.folderUpdate.folderType
    // && binds tighter than ||, so Spam and Trash always qualify. Unknown qualifies only when its
    // expiry days are nonzero, so Unknown with 0 days gives false.
    return folderType is FolderType.ImapFolder.Spam ||
        folderType is FolderType.ImapFolder.Trash ||
        folderType is FolderType.ImapFolder.Unknown &&
        this.folderUpdate.folderExpiryDays != 0
}

fun MutableList<MailListItem>.withNewListItems(
    adapterUpdate: MailListAdapterUpdate
): MutableList<MailListItem> {
    this.addAll(adapterUpdate.newListItems)
    return this
}

fun MutableList<MailListItem>.withFooter(
    adapterUpdate: MailListAdapterUpdate
): MutableList<MailListItem> {
    // The footer needs both a possible next page and at least one new row.
    if (adapterUpdate.listCouldHaveMoreMails && adapterUpdate.newListItems.isNotEmpty()) {
        this.add(MailListFooterItem())
    }
    return this
}
