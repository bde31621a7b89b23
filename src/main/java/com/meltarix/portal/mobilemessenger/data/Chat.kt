/*
 * Describes a chat with its sync boundaries, mute and deletion state, and classifies chat
 * identifiers by their form. The type string decides whether a chat is one-to-one or a group, and
 * instance and static mute checks share one companion rule.
 */
package com.meltarix.portal.mobilemessenger.data

@Suppress("TooManyFunctions")
data class Chat(
    var id: Long,
    var title: String? = "",
    var image: String? = null,
    var name: String = "",
    var type: String = UNKNOWN_USER,
    var syncOldestTime: Long? = 0,
    var syncOldestArchiveId: String? = null,
    var syncNewestTime: Long? = 0,
    var syncNewestArchiveId: String? = null,
    /**
     * Flags whether the local archive is complete for the chat or not.
     */
    var syncOldestComplete: Boolean = false,
    var numOfParticipants: Int = 0,
    var currentKeyblockId: Long? = null,
    var dirty: Boolean? = null,
    var lastSeenMessageTimestamp: Long? = null,
    var muteUntilTime: Long = 0,
    var isDeleted: Boolean = false,
    var lastMessageTimestamp: Long = 0
) {

    /**
     * Builds a chat from only an id, passing the same values as the primary constructor's
     * defaults.
     */
    constructor(idNew: Long) : this(
        idNew, "", null, "", UNKNOWN_USER, 0, null, 0, null, false, 0, null, null, null, 0,
        false, 0
    )

    companion object {
        private val PHONE_NUMBER_REGEX = "\\+\\d+".toRegex()

        @JvmStatic
        fun isJid(chatId: String): Boolean = chatId.contains("@")
        @JvmStatic
        fun isPhoneNumber(chatId: String): Boolean = PHONE_NUMBER_REGEX.matches(chatId)

        const val INVALID_ID = -1L
        const val TYPE_USER = "USER"
        const val TYPE_GROUP = "GROUP"
        const val UNKNOWN_USER = "UNKNOWN_USER"
        const val MUTE_PERMANENTLY = -1L

        @JvmStatic
        fun isMuted(muteUntilTime: Long, currentTime: Long): Boolean {
            // A permanent mute is stored as -1, which would otherwise fail the comparison; for
            // example, 500 at time 400 is muted, but at time 500 it is not.
            return (muteUntilTime == MUTE_PERMANENTLY) || (muteUntilTime > currentTime)
        }
    }

    fun fullCopy(): Chat = copy()

    fun isMuted(currentTime: Long): Boolean = Companion.isMuted(muteUntilTime, currentTime)

    fun isOneToOneChat(): Boolean {
        return type == TYPE_USER
    }

    val isGroupChat: Boolean
        get() = type == TYPE_GROUP
}
