package com.meltarix.portal.mobilemessenger.data

/**
 * A state change (e.g. delivered) that arrived for a message not stored yet.
 */
data class PendingMessageInfo(
    var id: Long? = null,
    var messageId: String? = null,
    var state: ChatMessage.State = ChatMessage.State.UNKNOWN
)
