package com.meltarix.portal.mobilemessenger.data

/**
 * A message draft.
 *
 * @property id the id of the message draft
 */

data class MessageDraft(

        /** id of the message draft */
        var id: Long?,

        /** id of chatroom the message belongs */
        var chatId : Long = -1,

        /** text for message draft */
        var text: String = ""

) {}
