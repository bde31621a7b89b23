/*
 * Maps a problem-type string from the server onto a smart search error case.
 */
package com.meltarix.portal.search.domain.model

enum class SmartSearchError {
    ToxicContent,
    NetworkError,
    QueryTooLong,
    Generic,
    ;

    companion object {
        const val NO_CONTENT_DETECTED = "urn:problem:mam:llama:no-content-detected"
        private const val TOXIC_CONTENT_DETECTED = "urn:problem:mam:llama:toxic-content-detected"

        /**
         * Only the toxic-content type gets its own case; null and every other string, including
         * NO_CONTENT_DETECTED, become Generic.
         */
        fun fromType(type: String?): SmartSearchError {
            return when (type) {
                TOXIC_CONTENT_DETECTED -> {
                    ToxicContent
                }

                else -> Generic
            }
        }
    }
}
