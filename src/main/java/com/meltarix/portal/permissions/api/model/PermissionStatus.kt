/*
 * Models a permission state as three singletons, each with an integer code, and converts ints,
 * strings and booleans into them.
 */
package com.meltarix.portal.permissions.api.model

sealed class PermissionStatus(val value: Int) {

    object VALID : PermissionStatus(1)

    object INVALID : PermissionStatus(0)

    object UNKNOWN : PermissionStatus(-1)

    companion object {
        const val VALID_TEXT = "VALID"
        const val INVALID_TEXT = "INVALID"

        /**
         * Only 1, 0 and -1 are accepted, and any other value throws IllegalArgumentException.
         */
        fun fromInt(value: Int): PermissionStatus {
            return when (value) {
                VALID.value -> VALID
                INVALID.value -> INVALID
                UNKNOWN.value -> UNKNOWN
                else -> throw IllegalArgumentException("Unexpected value: $value")
            }
        }

        /**
         * Matching is exact and case-sensitive, so "valid" or any other text yields UNKNOWN rather
         * than an error.
         */
        fun fromString(value: String): PermissionStatus {
            return when (value) {
                VALID_TEXT -> VALID
                INVALID_TEXT -> INVALID
                else -> UNKNOWN
            }
        }

        fun fromBoolean(value: Boolean): PermissionStatus {
            return if (value) VALID else INVALID
        }
    }
}
