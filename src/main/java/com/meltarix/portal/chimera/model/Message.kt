package com.meltarix.portal.chimera.model

/**
 * Message body interface for request types. Holding a unique characteristic named id and type.
 */
interface Message {
    /**
     * Unique id.
     */
    val id: String
    /**
     * Type of message.
     */
    val type: Type
}
