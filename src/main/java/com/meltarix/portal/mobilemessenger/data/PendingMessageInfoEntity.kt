package com.meltarix.portal.mobilemessenger.data

/**
 * Stored form of PendingMessageInfo.
 */
data class PendingMessageInfoEntity(
    var id: Long? = null,
    var messageId: String? = null,
    var state: ChatMessage.State? = null
)
