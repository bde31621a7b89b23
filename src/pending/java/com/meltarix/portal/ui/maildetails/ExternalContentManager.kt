package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.model.Folder

/**
 * Manager classes which handles the case for external content in mails.
 */
class ExternalContentManager(private val preferences: Preferences) {
    /**
     * When `true` external content will be loaded in a mailbox.
     *
     * @param mail The [Mail] email message.
     * @param accountId The account Id of this email.
     * @return Whether the external content is allowed part of the mailbox.
     */
    fun isAllowedToLoadContentAutomatically(
        mail: Mail,
        accountId: Long
    ): Boolean {
        // A missing account means external content is never loaded automatically.
        val account: Account? = preferences.getAccount(accountId)
        // mails in folders of service type 5 never load external content automatically
        return account != null && account.isLoadExternalContentEnabled &&  FolderHelper.getFolderServiceType(Folder.ImapFolder((mail.folderId))) != 5L
    }
}
