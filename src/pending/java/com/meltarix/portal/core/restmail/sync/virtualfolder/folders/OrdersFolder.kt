/*
 * Defines the orders virtual folder: visible shopping-tagged mails of an account that are neither
 * newsletters nor important, outside the excluded folder types.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders

import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.network.requests.Condition
import com.meltarix.portal.smartinbox.SmartInboxTag

class OrdersFolder : VirtualFolder() {
    override val condition: Condition = Condition(
        setOf(SmartInboxTag.SHOPPING),
        setOf(SmartInboxTag.NEWSLETTER, SmartInboxTag.IMPORTANT)
    )

    override fun sqliteWhereClause(accountId: Long): String {
        return "account_id = $accountId AND " +
            "isHidden = 0 AND " +
            "folderType NOT IN ($excludedFolderTypeCommaSeparated) AND " +
            "isNewsletter = 0 AND isShopping = 1 AND isImportant = 0"
    }

    /**
     * The newsletter tag wins over shopping: a mail tagged both goes to NewsletterFolder, and an
     * important shopping mail goes to GeneralFolder in folder type 0 or 6.
     */
    override fun isMailPartOfVirtualFolder(accountId: Long, mail: Mail, folderType: Int): Boolean {
        return mail.accountId == accountId &&
            mail.isHidden == 0 &&
            mail.isShoppingMail &&
            !mail.isNewsletter &&
            !mail.isImportantMail &&
            !excludedFolderTypes.contains(folderType)
    }
}
