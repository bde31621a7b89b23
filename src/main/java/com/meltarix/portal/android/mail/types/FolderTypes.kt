package com.meltarix.portal.android.mail.types

import android.annotation.SuppressLint
import androidx.annotation.IntDef

/**
 * Legacy integer folder types; new code should use the FolderType class instead.
 */
@Deprecated(message = "These simple FolderTypes are error-prone and should not be used anymore. Please use FolderType instead.")
object FolderTypes {

    /**
     * Source-only IntDef lets lint check int arguments without any runtime cost.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        FOLDER_TYPE_UNDEFINED,
        FOLDER_TYPE_UNIFIED_INBOX,
        FOLDER_TYPE_INBOX,
        FOLDER_TYPE_CONTRACTS,
        FOLDER_TYPE_DRAFTS,
        FOLDER_TYPE_OUTBOX,
        FOLDER_TYPE_SENT,
        FOLDER_TYPE_SPAM,
        FOLDER_TYPE_TRASH,
        FOLDER_TYPE_UNKNOWN,
        FOLDER_TYPE_DEFAULT,
        FOLDER_TYPE_ARCHIVE,
        FOLDER_TYPE_FAVORITES,
        FOLDER_TYPE_NEWSLETTER,
        FOLDER_TYPE_ORDERS,
        FOLDER_TYPE_GENERAL,
        FOLDER_TYPE_SOCIAL_MEDIA,
        FOLDER_TYPE_SEARCH,
        FOLDER_TYPE_UNDEFINED_SMART_FOLDER,
        FOLDER_TYPE_UNREAD
    )
    annotation class FolderType

    /** Used when the folder type is undefined. */
    const val FOLDER_TYPE_UNDEFINED = -100

    /** Unified inbox folder type. Virtual unified folder that holds mails from all user inboxes. */
    const val FOLDER_TYPE_UNIFIED_INBOX = -1
    /**
     * Values are not in declaration order: CONTRACTS is 17, UNREAD 18, and 13 is unused, so never
     * derive a type from its position.
     */
    const val FOLDER_TYPE_INBOX = 0
    const val FOLDER_TYPE_CONTRACTS = 17
    const val FOLDER_TYPE_DRAFTS = 1
    const val FOLDER_TYPE_SENT = 2
    const val FOLDER_TYPE_TRASH = 3
    const val FOLDER_TYPE_OUTBOX = 4
    const val FOLDER_TYPE_SPAM = 5
    const val FOLDER_TYPE_UNKNOWN = 6
    const val FOLDER_TYPE_DEFAULT = 7
    const val FOLDER_TYPE_ARCHIVE = 8
    const val FOLDER_TYPE_FAVORITES = 9
    const val FOLDER_TYPE_NEWSLETTER = 10
    const val FOLDER_TYPE_ORDERS = 11
    const val FOLDER_TYPE_GENERAL = 12
    const val FOLDER_TYPE_SOCIAL_MEDIA = 14
    const val FOLDER_TYPE_SEARCH = 15

    /** Used when the folder type is undefined smart folder */
    const val FOLDER_TYPE_UNDEFINED_SMART_FOLDER = 16

    const val FOLDER_TYPE_UNREAD = 18

    /**
     * Set of imap folder types that short-cut to the unified inbox.
     *
     * Those are [FolderType.ImapFolder.Inbox] for imap accounts and
     * [FolderType.ImapFolder.Unknown] for local account inboxes that needs to short-cut.
     */
    val unifiedInboxFolders = setOf(
        com.meltarix.portal.android.mail.types.FolderType.ImapFolder.Inbox,
        com.meltarix.portal.android.mail.types.FolderType.ImapFolder.Unknown // for local account inboxes
    )

    /**
     * Folder types for which a single inbox switch applies: the imap inbox and the general smart
     * folder.
     */
    val folderTypesWithOneInboxSwitch = setOf(
        com.meltarix.portal.android.mail.types.FolderType.ImapFolder.Inbox,
        com.meltarix.portal.android.mail.types.FolderType.SmartFolder.General
    )

    /**
     * Maps the value of each virtual folder type to its name.
     */
    @Suppress("MagicNumber")
    val FOLDER_TYPE_TO_NAME: Map<Int, String> =
        com.meltarix.portal.android.mail.types.FolderType.VirtualFolder.all.associate { it.value to it.name }

    /**
     * Favorites is the only smart folder here; the rest are imap folders.
     */
    val nonSmartInboxFolderTypes = setOf(
        FOLDER_TYPE_FAVORITES, // SmartFolder
        FOLDER_TYPE_INBOX, // ImapFolder
        FOLDER_TYPE_DRAFTS, // ImapFolder
        FOLDER_TYPE_SENT, // ImapFolder
        FOLDER_TYPE_TRASH, // ImapFolder
        FOLDER_TYPE_OUTBOX, // ImapFolder
        FOLDER_TYPE_SPAM, // ImapFolder
        FOLDER_TYPE_UNKNOWN, // ImapFolder
        FOLDER_TYPE_DEFAULT, // ImapFolder
        FOLDER_TYPE_ARCHIVE // ImapFolder
    )

    /**
     * Checks if the deleted mails in a folder with the specified type can be undoable or not.
     *
     * @param folderType the specified the folder type, needs to be one of [FolderType].
     * @return true if the deleted email is undoable.
     */
    fun isDeletionUndoable(@FolderType folderType: Int): Boolean {
        // Deleting from spam or trash cannot be undone; every other type, including unknown
        // values, counts as undoable.
        return !(FOLDER_TYPE_SPAM == folderType || FOLDER_TYPE_TRASH == folderType)
    }

    /**
     * Checks if Swipe is allowed for the mails in a folder with the specified type
     *
     * @param folderType the specified folder type
     * @return true if swipe is supported
     */
    @SuppressLint("WrongConstant")
    fun isSwipeEnabledFolder(@FolderType folderType: Int): Boolean {
        // Drafts and outbox are the only types where swipe is off.
        return folderType != FOLDER_TYPE_DRAFTS && folderType != FOLDER_TYPE_OUTBOX
    }

    /**
     * Checks if the filter button should be visible at all in mail details or mail list screen is.
     *
     * @param folderType the specified folder type
     * @return true if the filter button should be visible
     */
    fun shouldFilterButtonBeVisible(@FolderType folderType: Int): Boolean {
        // The filter button is hidden only for outbox and spam.
        return FOLDER_TYPE_OUTBOX != folderType && FOLDER_TYPE_SPAM != folderType
    }

    /**
     * Whether the given folder type is a virtual folder.
     *
     * @param folderType the folder type, needs to be one of [FolderType].
     * @return true for virtual folder types.
     */
    @JvmStatic
    fun isVirtualFolderType(@FolderType folderType: Int) =
        com.meltarix.portal.android.mail.types.FolderType.fromValue(folderType) is
            com.meltarix.portal.android.mail.types.FolderType.VirtualFolder

    /**
     * Whether the given folder type is a smart inbox folder.
     *
     * @param folderType the folder type, needs to be one of [FolderType].
     * @return true for subclasses of [FolderType.SmartFolder].
     */
    @JvmStatic
    fun isSmartInboxFolderType(@FolderType folderType: Int) =
        folderType in com.meltarix.portal.android.mail.types.FolderType.SmartFolder.allValues
}
