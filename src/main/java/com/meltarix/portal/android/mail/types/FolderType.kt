/*
 * Maps integer folder codes to a closed set of folder kinds, grouped as IMAP folders, virtual
 * folders (smart folders and filters) and special views. Each kind is a singleton object, and each
 * group lists its objects by reflecting over its sealed subclasses. The root companion merges
 * every group's list into one index keyed by code. Each group's fromValue looks a code up in that
 * shared index and narrows the result with a safe cast. An unknown code yields the caller's
 * default, or null.
 */
package com.meltarix.portal.android.mail.types

sealed class FolderType(val value: Int) {

    companion object {

        /**
         * Concatenates the groups in a fixed order: IMAP, then virtual, then special.
         */
        val all: List<FolderType> by lazy {
            ImapFolder.all + VirtualFolder.all + Special.all
        }

        /**
         * associateBy keeps the last object for a repeated key, but the codes declared here are
         * all distinct. For example, fromValue(12) gives SmartFolder.General, while fromValue(99,
         * ImapFolder.Inbox) falls back to Inbox.
         */
        private val allById: Map<Int, FolderType> by lazy { all.associateBy { it.value } }

        fun fromValue(value: Int, default: FolderType? = null): FolderType? = allById[value] ?: default
    }

    /**
     * Because the hierarchy is sealed, the when needs no else branch. Each branch returns the name
     * property of its group.
     */
    fun toFolderName(): String =
        when (this) {
            is ImapFolder -> name
            is VirtualFolder -> this.name
            is Special -> name
        }

    /**
     * True for Inbox, Unknown, Default and every smart folder or filter. False for the other IMAP
     * folders and for the special views.
     */
    fun isInboxAdAllowed() =
        this is ImapFolder.Inbox
            || this is ImapFolder.Unknown
            || this is VirtualFolder
            || this is ImapFolder.Default

    sealed class Special(value: Int, val name: String) : FolderType(value) {

        object MailView : Special(MAIL_VIEW_VALUE, "mailview")
        object UnifiedInbox : Special(UNIFIED_INBOX_VALUE, "unified")
        object Search : Special(15, "search")

        companion object {
            const val UNIFIED_INBOX_VALUE = -1
            const val MAIL_VIEW_VALUE = -2

            val all: List<Special> by lazy {
                // sealedSubclasses needs Kotlin reflection at runtime. mapNotNull keeps only
                // subclasses that are object declarations.
                Special::class.sealedSubclasses.mapNotNull { it.objectInstance }
            }

            /**
             * The safe cast returns null for a code owned by another group, so fromValue(0) gives
             * null because 0 is Inbox.
             */
            fun fromValue(value: Int): Special? = FolderType.fromValue(value) as? Special
        }
    }

    sealed class VirtualFolder(value: Int, val name: String) : FolderType(value) {

        companion object {

            val all: List<VirtualFolder> by lazy {
                // The direct subclasses here are sealed classes rather than objects, so reflection
                // would find no instances. The list is built from the two groups instead.
                SmartFolder.all + Filter.all
            }

            /**
             * Names are unique among the virtual folders, so each name maps to one object;
             * fromName("shopping") returns Orders.
             */
            private val allByName: Map<String, VirtualFolder> by lazy {
                all.associateBy { it.name }
            }

            fun fromValue(value: Int): VirtualFolder? =
                FolderType.fromValue(value) as? VirtualFolder

            fun fromName(name: String): VirtualFolder? =
                allByName[name]
        }
    }

    sealed class Filter(value: Int, name: String) : VirtualFolder(value, name) {

        object Favorites : Filter(FAVORITES_VALUE, "favorites")
        object Unread : Filter(18, "unread")

        companion object {
            const val FAVORITES_VALUE = 9

            val all: List<Filter> by lazy { Filter::class.sealedSubclasses.mapNotNull { it.objectInstance } }
            @Suppress("UNCHECKED_CAST")
            fun fromValue(value: Int): Filter? = FolderType.fromValue(value) as? Filter
        }
    }

    sealed class SmartFolder(value: Int, name: String) : VirtualFolder(value, name) {

        object Orders : SmartFolder(11, "shopping")
        object Newsletter : SmartFolder(10, "newsletter")
        object General : SmartFolder(GENERAL_VALUE, "general")
        object Social : SmartFolder(14, "social")
        object AllMails : SmartFolder(13, "allemails")
        object Contracts : SmartFolder(17, "contracts")
        object UndefinedSmartFolder : SmartFolder(16, "undefined")

        companion object {
            const val GENERAL_VALUE = 12

            val all: List<SmartFolder> by lazy { SmartFolder::class.sealedSubclasses.mapNotNull { it.objectInstance } }
            /**
             * Holds only the codes, here 10 to 14, 16 and 17.
             */
            val allValues: Set<Int> by lazy {
                SmartFolder::class.sealedSubclasses.mapNotNull { it.objectInstance?.value }.toSet()
            }

            @Suppress("UNCHECKED_CAST")
            fun fromValue(value: Int): SmartFolder? = FolderType.fromValue(value) as? SmartFolder
        }
    }

    sealed class ImapFolder(value: Int, val name: String) : FolderType(value) {

        object Inbox : ImapFolder(INBOX_VALUE, "inbox")
        object Drafts : ImapFolder(DRAFTS_VALUE, "drafts")
        object Sent : ImapFolder(SENT_VALUE, "sent")
        object Trash : ImapFolder(TRASH_VALUE, "trash")
        object Outbox : ImapFolder(OUTBOX_VALUE, "outbox")
        object Spam : ImapFolder(SPAM_VALUE, "spam")
        object Unknown : ImapFolder(UNKNOWN_VALUE, "unknown")
        object Archive : ImapFolder(ARCHIVE_VALUE, "archive")
        object Default : ImapFolder(DEFAULT_VALUE, "default")
        /**
         * This code is not one of the named constants, and it lies outside the range 0 to 8 that
         * they use.
         */
        object Undefined : ImapFolder(-100, "undefined")

        companion object {
            const val INBOX_VALUE = 0
            const val DRAFTS_VALUE = 1
            const val SENT_VALUE = 2
            const val TRASH_VALUE = 3
            const val OUTBOX_VALUE = 4
            const val SPAM_VALUE = 5
            const val UNKNOWN_VALUE = 6
            const val ARCHIVE_VALUE = 8
            const val DEFAULT_VALUE = 7

            val all: List<ImapFolder> by lazy { ImapFolder::class.sealedSubclasses.mapNotNull { it.objectInstance } }
            val allValues: Set<Int> by lazy {
                ImapFolder::class.sealedSubclasses.mapNotNull { it.objectInstance?.value }.toSet()
            }
            /**
             * The IMAP folders treated as part of the unified inbox view: Inbox and Unknown.
             */
            val unifiedInboxFolders: Set<ImapFolder> by lazy {
                setOf(Inbox, Unknown)
            }

            fun fromValue(value: Int): ImapFolder? = FolderType.fromValue(value) as? ImapFolder
        }
    }
}
