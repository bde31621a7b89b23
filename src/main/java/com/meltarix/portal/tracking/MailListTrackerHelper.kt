package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderType.Filter
import com.meltarix.portal.android.mail.types.FolderType.ImapFolder
import com.meltarix.portal.android.mail.types.FolderType.SmartFolder
import com.meltarix.portal.android.mail.types.FolderType.Special

object MailListTrackerHelper {

    const val CENTRAL_INBOX = "centralinbox"
    const val ONE_INBOX = "oneinbox"
    const val SEARCH = "search"

    /**
     * Folder types missing from this map are reported with the label stored under
     * ImapFolder.Undefined.
     */
    private val folderTypeToLabelMap: Map<FolderType, String> =
        mapOf(
            ImapFolder.Archive to "archive",
            ImapFolder.Drafts to "drafts",
            Filter.Favorites to "favorite",
            Filter.Unread to "unread",
            SmartFolder.Newsletter to "newsletter",
            ImapFolder.Inbox to "inbox",
            ImapFolder.Outbox to "outbox",
            ImapFolder.Sent to "sent",
            ImapFolder.Spam to "spam",
            ImapFolder.Trash to "deleted",
            ImapFolder.Unknown to "unknown",
            ImapFolder.Default to "customfolder",
            SmartFolder.General to "general",
            SmartFolder.Social to "socialmedia",
            SmartFolder.Orders to "tnt",
            SmartFolder.AllMails to "allemails",
            Special.Search to "search",
            SmartFolder.Contracts to "contract",
            SmartFolder.UndefinedSmartFolder to "undefinedsmartfolder",
            ImapFolder.Undefined to "unknownfoldertype"
        )

    /**
     * This method maps Central Inbox folder type from accountId and folder type mapping to "centralinbox"
     * @param folderType
     * @param accountId
     * @return tracker label representing the folder type
     */
    @JvmStatic
    fun folderTypeToPixelLabel(folderType: FolderType, accountId: Long): String =
        when (accountId) {
            // account id of the central inbox
            AccountTypes.UNIFIED_ACCOUNT_ID -> CENTRAL_INBOX
            else -> {
                // getValue cannot throw here because ImapFolder.Undefined is always present in the
                // map above.
                folderTypeToLabelMap[folderType]
                    ?: folderTypeToLabelMap.getValue(ImapFolder.Undefined)
            }
        }

    /**
     * This method maps One Inbox folder type from account info (one inbox activated) and folder type mapping to "oneinbox"
     * @param folderType
     * @param isOneInboxActivated
     * @return tracker label representing the folder type
     */
    @JvmStatic
    fun folderTypeToPixelLabel(folderType: FolderType, isOneInboxActivated: Boolean): String =
        when {
            // Only the General smart folder becomes the One Inbox label; other smart folders keep
            // their own labels even when One Inbox is active.
            isOneInboxActivated && folderType is SmartFolder.General -> ONE_INBOX
            else -> {
                folderTypeToLabelMap[folderType]
                    ?: folderTypeToLabelMap.getValue(ImapFolder.Undefined)
            }
        }

    /**
     * This method maps the undefined smart folder type to the label of the undefined folder type
     * @param folderType
     * @param isOneInboxActivated
     * @return ads tracker label representing the folder type
     */
    @JvmStatic
    fun folderTypeToAdsPixelLabel(folderType: FolderType, isOneInboxActivated: Boolean): String =
        folderTypeToPixelLabel(
            when (folderType) {
                // Ads tracking reports the undefined smart folder with the undefined IMAP folder
                // label, so both end up as "unknownfoldertype" unless the type is General with One
                // Inbox active.
                SmartFolder.UndefinedSmartFolder -> ImapFolder.Undefined
                else -> folderType
            },
            isOneInboxActivated
        )

    /**
     * For example, 12 results give "count=12".
     */
    @JvmStatic
    fun searchResultsLabel(resultSize: Int): String {
        return "count=$resultSize"
    }
}
