/*
 * Chooses the smart-inbox header category for a mail by gathering every virtual folder type the
 * mail belongs to into one set, then taking the first match in a fixed priority order. Folders are
 * looked up twice, once through the mail's group ids and once through its own id. The extension
 * below turns a header category into its notification setting key.
 */
package com.meltarix.portal.smartinbox

import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys

/**
 * Class where we can generate a specific [SmartHeaderType] for each [Mail]
 */
class SmartHeaderTypeProvider(
    private val virtualFolderRepository: VirtualFolderRepository
) {

    /**
     * Generates the correct [SmartHeaderType] for each given [Mail]
     */
    suspend fun byMail(mail: Mail) = mutableSetOf<FolderType>().apply {
        // Folders reached through the mail's group ids.
        this += virtualFolderRepository.getVirtualFoldersFromVirtualRemoteIds(mail.groupIds)
            .map { it.virtualFolderType }

        // Folders linked to the mail id itself; the set drops any type already added by the group
        // lookup.
        this += virtualFolderRepository.getVirtualFoldersForMail(mail.id)
            .map { it.virtualFolderType }
    }.let {
        // Order sets priority: a mail in both General and Newsletter gets IMPORTANT because
        // General is checked first, and an empty set gives NONE.
        when {
            it.contains(FolderType.SmartFolder.General) -> SmartHeaderType.IMPORTANT
            it.contains(FolderType.SmartFolder.Newsletter) -> SmartHeaderType.NEWSLETTER
            it.contains(FolderType.SmartFolder.Orders) -> SmartHeaderType.TNT
            it.contains(FolderType.SmartFolder.Social) -> SmartHeaderType.SOCIAL_MEDIA
            it.contains(FolderType.SmartFolder.Contracts) -> SmartHeaderType.CONTRACT
            else -> SmartHeaderType.NONE
        }
    }
}

/**
 * NONE returns null, since no category notification setting applies to a mail without a smart
 * header.
 */
fun SmartHeaderType.toMailCategoryNotificationKey(): MailCategoryNotificationKeys? = when (this) {
    SmartHeaderType.NEWSLETTER -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_NEWSLETTER_ENABLED
    SmartHeaderType.TNT -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_ORDERS_ENABLED
    SmartHeaderType.CONTRACT -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_CONTRACTS_ENABLED
    SmartHeaderType.SOCIAL_MEDIA -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_SOCIAL_ENABLED
    SmartHeaderType.IMPORTANT -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_GENERAL_ENABLED
    SmartHeaderType.NONE -> null
}
