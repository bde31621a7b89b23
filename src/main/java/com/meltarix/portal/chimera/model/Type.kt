package com.meltarix.portal.chimera.model

import timber.log.Timber

/**
 * Type enum for establishing chimera messages.
 */
enum class Type {
    /**
     * Message with type request.
     */
    REQUEST,
    /**
     * Message with type response.
     */
    RESPONSE,
    /**
     * Message with type exception.
     */
    EXCEPTION;


    companion object {
        /**
         * Parse a string into type.
         * @return Type if it is a valid type or null.
         */
        fun parseType(typeStr: String): Type? {
            // Matching is exact and case-sensitive against the enum names, so "request" or "
            // REQUEST" yields null rather than a type.
            return values().find { it.name == typeStr } ?: run {
                Timber.e("Type is unknown")
                null
            }
        }
    }
}
