/*
 * Defines the general virtual folder: email mails in folder types 0 and 6 with no newsletter,
 * shopping, social media or dating tag, plus important mails there regardless of tags. The same
 * filter appears as a label condition, a SQLite clause for stored rows and an in-memory check for
 * single mails, so edits must be mirrored across all three.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders

import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.network.requests.Condition
import com.meltarix.portal.smartinbox.SmartInboxTag

class GeneralFolder : VirtualFolder() {
    override val condition: Condition = Condition(
        notLabels = setOf(
            SmartInboxTag.NEWSLETTER,
            SmartInboxTag.SHOPPING,
            SmartInboxTag.SOCIAL_MEDIA,
            SmartInboxTag.DATING
        )
    )

    /**
     * Important mails pass even when tagged, so an important newsletter in folder type 0 lands
     * here.
     */
    override fun sqliteWhereClause(accountId: Long): String {
        return "account_id = $accountId AND " +
            "isHidden = 0 AND " +
            "mailType = '${MessageType.EMAIL.text}' AND " +
            "folderType IN (0,6) AND " +
            "((isNewsletter = 0 AND isShopping = 0 AND isSocialMedia = 0 " +
            "AND isDating = 0 ) OR isImportant = 1)"
    }

    override fun isMailPartOfVirtualFolder(accountId: Long, mail: Mail, folderType: Int): Boolean {
        // Only mails from folder types 0 and 6; of these, important mails and untagged mails
        return mail.accountId == accountId &&
            mail.isHidden == 0 &&
            mail.mailType == MessageType.EMAIL.text &&
            (folderType == 0 || folderType == 6) &&
            (
                mail.isImportantMail ||
                    (
                        !mail.isNewsletter &&
                            !mail.isSocialMediaMail &&
                            !mail.isDatingMail &&
                            !mail.isShoppingMail
                        )
                )
    }
}
