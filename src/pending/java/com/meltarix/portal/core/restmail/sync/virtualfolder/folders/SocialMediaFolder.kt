/*
 * Defines the social media virtual folder, grouping visible mails tagged social media or dating
 * that carry no newsletter, shopping or important tag and are outside the excluded folder types.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders

import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.network.requests.Condition
import com.meltarix.portal.smartinbox.SmartInboxTag

class SocialMediaFolder : VirtualFolder() {
    override val condition: Condition = Condition(
        setOf(SmartInboxTag.SOCIAL_MEDIA, SmartInboxTag.DATING),
        setOf(SmartInboxTag.NEWSLETTER, SmartInboxTag.SHOPPING, SmartInboxTag.IMPORTANT)
    )

    override fun sqliteWhereClause(accountId: Long): String {
        return "account_id = $accountId AND " +
            "isHidden = 0 AND " +
            "mailType = '${MessageType.EMAIL.text}' AND " +
            "folderType NOT IN ($excludedFolderTypeCommaSeparated) AND " +
            "isNewsletter = 0 AND isShopping = 0 AND " +
            "(isSocialMedia = 1 OR isDating = 1) AND " +
            "isImportant = 0"
    }

    /**
     * Social and dating tags rank lowest: a dating mail also tagged shopping belongs to
     * OrdersFolder, one also tagged newsletter to NewsletterFolder, and an important one to
     * GeneralFolder.
     */
    override fun isMailPartOfVirtualFolder(accountId: Long, mail: Mail, folderType: Int): Boolean {
        return mail.accountId == accountId &&
            mail.isHidden == 0 &&
            (mail.isSocialMediaMail || mail.isDatingMail) &&
            !mail.isNewsletter &&
            !mail.isShoppingMail &&
            !mail.isImportantMail &&
            !excludedFolderTypes.contains(folderType)
    }
}
