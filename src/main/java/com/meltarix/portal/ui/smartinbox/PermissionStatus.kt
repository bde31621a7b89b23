/*
 * Converts permission states to and from integers, constant names and booleans, falling back to
 * UNKNOWN for null or unrecognized names.
 */
package com.meltarix.portal.ui.smartinbox

enum class PermissionStatus(val value: Int) {
    VALID(value = 1),
    INVALID(0),
    UNKNOWN(-1);

    companion object {
        /**
         * Throws NoSuchElementException when no constant carries this value, for example 2.
         */
        fun fromInt(value: Int) = PermissionStatus.values().first { it.value == value }
        fun fromString(value: String?): PermissionStatus {
            value ?: return UNKNOWN

            return try {
                valueOf(value)
            } catch (ex: Exception) {
                UNKNOWN
            }
        }

        fun fromBoolean(isEnabled: Boolean): PermissionStatus {
            return if (isEnabled) {
                VALID
            } else {
                INVALID
            }
        }
    }
}
