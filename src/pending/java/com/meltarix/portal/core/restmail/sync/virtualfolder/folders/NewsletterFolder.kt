/*
 * Defines the newsletter virtual folder, holding visible newsletter-tagged mails that are not
 * important and whose folder type is outside the excluded set shared through the base class.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders

import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.network.requests.Condition
import com.meltarix.portal.smartinbox.SmartInboxTag

class NewsletterFolder : VirtualFolder() {
    override val condition: Condition = Condition(setOf(SmartInboxTag.NEWSLETTER), setOf(SmartInboxTag.IMPORTANT))

    override fun sqliteWhereClause(accountId: Long): String {
        return "account_id = $accountId AND isHidden = 0 AND mailType = '${MessageType.EMAIL.text}' AND " +
            "folderType NOT IN ($excludedFolderTypeCommaSeparated) AND " +
            "isNewsletter = 1 AND isImportant = 0"
    }

    /**
     * Important newsletters are left out here; GeneralFolder takes them when they sit in folder
     * type 0 or 6.
     */
    override fun isMailPartOfVirtualFolder(accountId: Long, mail: Mail, folderType: Int): Boolean {
        return mail.accountId == accountId &&
            mail.isHidden == 0 &&
            mail.isNewsletter &&
            !mail.isImportantMail &&
            !excludedFolderTypes.contains(folderType)
    }
}
