package com.meltarix.portal.mobilemessenger.data

/**
 * Stored form of a MessageDraft.
 */
data class MessageDraftEntity(
    var id: Long? = null,
    var chatId: Long = -1,
    var text: String? = null
)
