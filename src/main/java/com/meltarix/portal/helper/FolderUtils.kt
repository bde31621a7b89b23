/*
 * Maps mail folders between account folder names, REST folder type strings and FolderType values,
 * and turns them into localized display names or fixed internal names. Folder order is encoded as
 * sorting paths: strings with one character per tree level, whose character code is a position
 * taken from a lazily filled table of default positions per type. getDefaultSortingPath derives
 * each user folder's path from the previous folder's path and depth, so each call depends on the
 * result of the one before. The helpers that replace or print one level work on the same encoding.
 */
package com.meltarix.portal.helper

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderType.Filter
import com.meltarix.portal.android.mail.types.FolderType.ImapFolder
import com.meltarix.portal.android.mail.types.FolderType.SmartFolder
import com.meltarix.portal.android.mail.types.FolderType.Special
import com.meltarix.portal.core.restmail.SpamSetting
import com.meltarix.portal.core.restmail.SpamSetting.SpamMode.THREE_WAY
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.network.responses.RestFolderResponse
import timber.log.Timber
import java.util.Locale
import com.meltarix.portal.mail.R as MailR

object FolderUtils {

    /**
     * Fixed names returned unlocalized by getFolderNameByType: this one for ImapFolder.Default,
     * the ones below for smart, special and undefined types, so they stay the same in every
     * locale.
     */
    private const val CUSTOM_FOLDER_NAME: String = "custom"

    private const val ALL_MAILS_SMART_FOLDER_NAME: String = "allemails"
    private const val UNDEFINED_SMART_FOLDER_NAME: String = "undefined_smart"
    private const val SOCIAL_FOLDER_NAME: String = "social"
    private const val NEWSLETTER_FOLDER_NAME: String = "newsletter"
    private const val ORDER_FOLDER_NAME: String = "orders"
    private const val CONTRACT_FOLDER_NAME: String = "contracts"
    private const val GENERAL_FOLDER_NAME: String = "general"
    private const val SEARCH_FOLDER_NAME: String = "search"
    private const val UNIFIED_FOLDER_NAME: String = "unified"
    private const val UNDEFINED_FOLDER_NAME: String = "undefined"
    /**
     * Filled lazily on first lookup. Filling and the first read happen under this object's lock,
     * so concurrent first calls wait for the map to be complete.
     */
    private val defaultFolderPositions: HashMap<FolderType, Int> = HashMap()
    const val FAVORITES_FOLDER_NAME = "Favorites"

    const val PATH_SEPARATOR = "/"
    const val DEFAULT_VISIBLE_LIMIT = 25

    /**
     * Types not in the table, such as Special.Search or SmartFolder.AllMails, are logged as errors
     * and get 0, the same value as Filter.Favorites; the smart folders in the table yield -1.
     */
    fun getDefaultPositionByFolderType(folderType: FolderType): Int {
        initializeDefaultFolderPositions()
        return if (defaultFolderPositions.containsKey(folderType)) {
            defaultFolderPositions[folderType]!!
        } else {
            Timber.e("Unexpected folder Type: $folderType")
            0
        }
    }

    @Synchronized
    private fun initializeDefaultFolderPositions() {
        if (defaultFolderPositions.isEmpty()) {
            defaultFolderPositions[Filter.Favorites] = 0
            defaultFolderPositions[ImapFolder.Inbox] = 1
            defaultFolderPositions[ImapFolder.Unknown] = 2
            defaultFolderPositions[ImapFolder.Trash] = 3
            defaultFolderPositions[ImapFolder.Spam] = 4
            defaultFolderPositions[ImapFolder.Sent] = 5
            defaultFolderPositions[ImapFolder.Drafts] = 6
            defaultFolderPositions[ImapFolder.Outbox] = 7
            defaultFolderPositions[ImapFolder.Archive] = 8
            defaultFolderPositions[ImapFolder.Default] = 9
            defaultFolderPositions[SmartFolder.Newsletter] = -1
            defaultFolderPositions[SmartFolder.Orders] = -1
            defaultFolderPositions[SmartFolder.General] = -1
            defaultFolderPositions[SmartFolder.Social] = -1
            defaultFolderPositions[SmartFolder.Contracts] = -1
        }
    }

    /**
     * Get the folder type based on a folder name.
     */
    fun getFolderType(folderName: String, account: Account): FolderType {
        // Each branch compares the name exactly with the account's configured name and the first
        // match wins, so if two roles share one name the earlier branch decides. Names matching no
        // branch become ImapFolder.Default.
        return when (folderName) {
            account.inboxFolderName -> {
                ImapFolder.Inbox
            }
            account.draftsFolderName -> {
                ImapFolder.Drafts
            }
            account.sentFolderName -> {
                ImapFolder.Sent
            }
            account.trashFolderName -> {
                ImapFolder.Trash
            }
            account.outboxFolderName -> {
                ImapFolder.Outbox
            }
            account.spamFolderName -> {
                ImapFolder.Spam
            }
            "Unbekannt" -> {
                // The fixed name "Unbekannt" maps to Unknown for every account, and it is tested
                // before the archive name, so an archive folder with that name is typed Unknown.
                ImapFolder.Unknown
            }
            account.archiveFolderName -> {
                ImapFolder.Archive
            }
            else -> ImapFolder.Default
        }
    }

    /**
     * Get the displayable name of a folder.
     */
    fun getDisplayableFolderName(
        folderPath: String,
        account: Account,
        context: Context
    ): String {
        // Only the inbox comparison ignores case; the other special names must match exactly, and
        // favorites are recognized by the FAVORITES_FOLDER_NAME path.
        if (folderPath.equals(account.inboxFolderName, true)) {
            return context.getString(R.string.special_mailbox_name_inbox)
        } else if (folderPath == account.outboxFolderName) {
            return context.getString(MailR.string.special_mailbox_name_outbox_fmt)
        } else if (folderPath == account.draftsFolderName) {
            return context.getString(MailR.string.special_mailbox_name_drafts_fmt)
        } else if (folderPath == account.trashFolderName) {
            return context.getString(MailR.string.special_mailbox_name_trash_fmt)
        } else if (folderPath == account.sentFolderName) {
            return context.getString(MailR.string.special_mailbox_name_sent_fmt)
        } else if (folderPath == account.archiveFolderName) {
            return context.getString(MailR.string.special_mailbox_name_archive_fmt)
        } else if (folderPath == account.spamFolderName) {
            return context.getString(MailR.string.special_mailbox_name_spam_fmt)
        } else if (folderPath == FAVORITES_FOLDER_NAME) {
            return context.getString(MailR.string.special_mailbox_name_favorite_fmt)
        } else {
            // Other paths show only their last segment: "Work/Projects/" splits into Work,
            // Projects and an empty part, the empty part is dropped and "Projects" is returned. ""
            // or "/" leave no parts and yield an empty string.
            val parts: List<String> = folderPath.split(PATH_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }
            return parts.lastOrNull() ?: ""
        }
    }

    /**
     * Works from the server's folder type rather than the name. The type string is compared
     * case-sensitively here, and types with no branch keep the server's folderName unchanged.
     */
    fun getDisplayableFolderNameByType(restFolder: RestFolderResponse, account: Account, context: Context): String {
        val folderName = restFolder.attribute.folderName
        var displayName = folderName
        when (restFolder.attribute.folderType) {
            "OUTBOX" -> {
                displayName = context.getString(MailR.string.special_mailbox_name_outbox_fmt)
            }
            "SENT" -> {
                displayName = context.getString(MailR.string.special_mailbox_name_sent_fmt)
            }
            "SPAM" -> {
                displayName = context.getString(MailR.string.special_mailbox_name_spam_fmt)
            }
            "INBOX" -> {
                displayName = getDisplayableInboxFolderName(context, account)
            }
            "TRASH" -> {
                displayName = context.getString(MailR.string.special_mailbox_name_trash_fmt)
            }
            "SPAM_UNKNOWN" -> {
                displayName = context.getString(MailR.string.special_mailbox_name_unknown_webde)
            }
            "ARCHIV" -> {
                displayName = context.getString(MailR.string.special_mailbox_name_archive_fmt)
            }
            "DRAFTS" -> {
                displayName = context.getString(MailR.string.special_mailbox_name_drafts_fmt)
            }
        }
        return displayName
    }

    private fun getDisplayableInboxFolderName(context: Context, account: Account): String {
        // Only a WEBDE account in THREE_WAY spam mode gets the alternative inbox label; every
        // other account gets the standard one.
        return if (account.isWEBDE && account.spamSettingMode == SpamSetting.SpamMode.THREE_WAY) {
            context.getString(MailR.string.special_mailbox_name_inbox_webde)
        } else {
            context.getString(R.string.special_mailbox_name_inbox)
        }
    }

    /**
     * USE WITH CARE - AVOID USE ON MAIN THREAD
     */
    fun getFolderNameByType(context: Context, folderType: FolderType, account: Account?, desiredLocale: Locale?): String? {
        // Builds the whole map on each call, and every localized entry creates a new configuration
        // context through getLocalizedResources. Types with resources get strings in
        // desiredLocale, the others get the fixed constants, and types absent from the map fall
        // back to the type's own toFolderName().
        val folders = hashMapOf(ImapFolder.Inbox to getDisplayableInboxFolderName(context, account, desiredLocale),
            ImapFolder.Drafts to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_drafts_fmt),
            ImapFolder.Sent to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_sent_fmt),
            ImapFolder.Trash to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_trash_fmt),
            ImapFolder.Spam to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_spam_fmt),
            ImapFolder.Outbox to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_outbox_fmt),
            ImapFolder.Archive to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_archive_fmt),
            ImapFolder.Unknown to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_unknown_webde),

            Filter.Favorites to getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_favorite_fmt),

            ImapFolder.Default to CUSTOM_FOLDER_NAME,
            SmartFolder.Social to SOCIAL_FOLDER_NAME,
            SmartFolder.Newsletter to NEWSLETTER_FOLDER_NAME,
            SmartFolder.Orders to ORDER_FOLDER_NAME,
            SmartFolder.Contracts to CONTRACT_FOLDER_NAME,
            SmartFolder.General to GENERAL_FOLDER_NAME,
            Special.Search to SEARCH_FOLDER_NAME,
            Special.UnifiedInbox to UNIFIED_FOLDER_NAME,
            ImapFolder.Undefined to UNDEFINED_FOLDER_NAME,
            SmartFolder.UndefinedSmartFolder to UNDEFINED_SMART_FOLDER_NAME,
            SmartFolder.AllMails to ALL_MAILS_SMART_FOLDER_NAME
        )

        return folders[folderType] ?: folderType.toFolderName()
    }

    /**
     * Follows the same rule as the two-argument overload, but a null account takes the standard
     * label, and the string is read from resources for desiredLocale.
     */
    private fun getDisplayableInboxFolderName(context: Context, account: Account?, desiredLocale: Locale?): String =
        if (account?.isWEBDE == true && account.spamSettingMode == THREE_WAY) {
            getLocalizedResources(context, desiredLocale).getString(MailR.string.special_mailbox_name_inbox_webde)
        } else {
            getLocalizedResources(context, desiredLocale).getString(R.string.special_mailbox_name_inbox)
        }

    private fun getLocalizedResources(context: Context, desiredLocale: Locale?): Resources {
        // Copies the configuration so that setting the locale leaves the context's own
        // configuration untouched.
        val conf: Configuration = Configuration(context.resources.configuration)
        conf.setLocale(desiredLocale)
        val localizedContext = context.createConfigurationContext(conf)
        return localizedContext.resources
    }

    /**
     * Built-in types get a one-character path holding their table position, e.g. ImapFolder.Trash
     * gives code 3, while the -1 of smart folders becomes code 0xFFFF. Root user folders start
     * from Default's position 9 plus rootUserFoldersCounter and are then incremented: a counter of
     * 2 gives 9 + 2 = 11, incremented to 12.
     */
    fun getDefaultSortingPath(
        folderType: FolderType,
        depth: Int,
        previousFolderDepth: Int,
        previousFolderSortingPath: String,
        rootUserFoldersCounter: Int
    ): String {
        val sortingPath = if (folderType != ImapFolder.Default) {
            getDefaultPositionByFolderType(folderType).toChar().toString()
        } else {
            val defaultPathForUserFolder = when (depth) {
                0 -> {
                    val defaultMarker = getDefaultPositionByFolderType(ImapFolder.Default)
                    (defaultMarker + rootUserFoldersCounter).toChar().toString()
                }
                else -> {
                    // Deeper user folders reuse the previous folder's path, fitted to this depth,
                    // so the increment below gives the next sibling or the first child position.
                    adjustSortingPathToCurrentDepth(previousFolderSortingPath, previousFolderDepth, depth)
                }
            }
            incrementSortingPath(defaultPathForUserFolder)
        }
        return sortingPath
    }

    /**
     * Expects the previous path to hold previousFolderDepth + 1 characters and returns one with
     * currentMailboxDepth + 1. Going up truncates, so codes [12, 3, 5] at depth 2 followed by
     * depth 1 become [12, 3] and then [12, 4] after incrementing. Going down appends one code 0
     * per added level, so the first child gets position 1.
     */
    private fun adjustSortingPathToCurrentDepth(
        previousFolderSortingPath: String,
        previousFolderDepth: Int,
        currentMailboxDepth: Int
    ): String {
        return when {
            previousFolderDepth > currentMailboxDepth -> previousFolderSortingPath.substring(0, currentMailboxDepth + 1)
            previousFolderDepth == currentMailboxDepth -> previousFolderSortingPath
            else -> {
                val nullCharArray = CharArray(currentMailboxDepth - previousFolderDepth) {
                    Char.MIN_VALUE
                }
                return StringBuilder(previousFolderSortingPath).apply {
                    append(String(nullCharArray))
                }.toString()
            }
        }
    }

    /**
     * Only the last character's code goes up by one, e.g. codes [2, 7] become [2, 8]. An empty
     * path is not incremented but returns Default's position 9 as a single character.
     */
    fun incrementSortingPath(sortingPath: String): String {
        val sortingPathLength = sortingPath.length
        val lastCharIncremented = if (sortingPathLength > 0) {
            sortingPath[sortingPathLength - 1] + 1
        } else {
            val defaultMarker = getDefaultPositionByFolderType(ImapFolder.Default)
            defaultMarker.toChar()
        }
        return if (sortingPathLength > 1) {
            StringBuilder(sortingPath.substring(0, sortingPathLength - 1))
                .append(lastCharIncremented)
                .toString()
        } else {
            lastCharIncremented.toString()
        }
    }

    /**
     * Replaces the position at index depth, e.g. codes [1, 2, 3] with depth 1 and newPosition 7
     * give [1, 7, 3]. An empty path or a depth outside the path is logged and returned unchanged.
     */
    fun setSortingForSpecifiedLevel(currentSortingPath: String, depth: Int, newPosition: Int): String {
        return if (currentSortingPath.isEmpty() || depth < 0 || depth >= currentSortingPath.length) {
            Timber.e("wrong path given $currentSortingPath level $depth new position $newPosition")
            currentSortingPath
        } else {
            StringBuilder(currentSortingPath.substring(0, depth))
                .append(newPosition.toChar())
                .append(currentSortingPath.substring(depth + 1))
                .toString()
        }
    }

    /**
     * Writes each character's code after a slash, e.g. codes [12, 4] print as "/12/4"; an empty
     * path prints as an empty string.
     */
    fun printSortingPath(sortingPath: String): String {
        val builder = StringBuilder()
        sortingPath.forEach {
            builder.append("/")
                .append(it.code)
        }
        return builder.toString()
    }

    /**
     * Unlike getDisplayableFolderNameByType, this ignores case, so "inbox" maps to Inbox. The
     * archive type is matched as "ARCHIV", and any other string, including an empty one, becomes
     * Default.
     */
    fun getFolderTypeFromRestFolderType(folderType: String): FolderType {
        return when {
            folderType.equals("INBOX", true) -> ImapFolder.Inbox
            folderType.equals("DRAFTS", true) -> ImapFolder.Drafts
            folderType.equals("SENT", true) -> ImapFolder.Sent
            folderType.equals("TRASH", true) -> ImapFolder.Trash
            folderType.equals("SPAM", true) -> ImapFolder.Spam
            folderType.equals("OUTBOX", true) -> ImapFolder.Outbox
            folderType.equals("ARCHIV", true) -> ImapFolder.Archive
            folderType.equals("SPAM_UNKNOWN", true) -> ImapFolder.Unknown
            else -> ImapFolder.Default
        }
    }
}
