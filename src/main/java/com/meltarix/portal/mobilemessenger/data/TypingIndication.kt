/*
 * Immutable record of one sender's typing state within one chat.
 */
package com.meltarix.portal.mobilemessenger.data

data class TypingIndication(val chat: String, val from: String, val type: Indication) {

    enum class Indication {
        ACTIVE, COMPOSING, PAUSED, INACTIVE, GONE
    }
}
