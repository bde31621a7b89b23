/*
 * Decides whether a mail's external content may load without the user asking. Two checks both have
 * to pass: the account's own setting, and the type of the folder the mail sits in.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.model.Folder

class ExternalContentManager(private val preferences: PreferencesInterface,
                             private val moduleAdapter: MailViewModuleAdapter) {

    /**
     * Check if the mail belongs to SPAM folder or to the account settings for allow external content.
     */
    suspend fun isAllowedToLoadContentAutomatically(mail: Mail, accountId: Long): Boolean {
        // An unknown account id gives null here, and null fails the check below, so the result is
        // false.
        val account = preferences.getAccount(accountId)
        if (account?.isLoadExternalContentEnabled == true) {
            val folderId: Long = mail.folderId
            // The mail's folder id is wrapped as an IMAP folder so the adapter can report its
            // service type. Only the Spam type blocks loading; any other type, including
            // unrecognised ones, allows it.
            val folderType = moduleAdapter.getFolderServiceType(Folder.ImapFolder(folderId))
            return folderType != FolderType.ImapFolder.Spam
        }
        return false
    }
}
