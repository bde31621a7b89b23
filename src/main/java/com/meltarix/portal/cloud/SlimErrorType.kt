/*
 * Maps integer error codes to kinds of upload error, and any unlisted code falls back to UNKNOWN.
 */
package com.meltarix.portal.cloud

enum class SlimErrorType(val value: Int) {
    UNKNOWN(0),
    FILE_NAME_CONFLICT(1),
    QUOTA_EXCEEDED(2),
    NAME_NOT_VALID(3),
    NETWORK(4),
    SERVER(5),
    NAME_TOO_LONG(6),
    FILE_NOT_FOUND(7);

    companion object {
        private val map = values().associateBy(SlimErrorType::value)

        @JvmStatic
        fun fromInt(type: Int) = map[type] ?: UNKNOWN
    }
}
