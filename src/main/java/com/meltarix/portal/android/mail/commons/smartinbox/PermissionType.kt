/*
 * Permission kinds, each pairing a local version string with the exact name used in JSON.
 */
package com.meltarix.portal.android.mail.commons.smartinbox

enum class PermissionType(val localVersion: String, private val jsonRepresentation: String) {
    SI_SMART_INBOX("1.3.0", "SI_SMART_INBOX"),
    SI_MANUAL("1.0.3", "SI_MANUAL"),
    SI_TRACK_AND_TRACE("1.0.3", "SI_TRACK_AND_TRACE"),
    SI_INTEREST_BASED_ADS("1.1.1", "SI_INTEREST_BASED_ADS");

    fun toJsonRepresentation(): String = jsonRepresentation

    companion object {
        /**
         * first throws NoSuchElementException when no entry's JSON name equals the string exactly.
         */
        fun fromJsonRepresentation(string: String) = values().first { it.jsonRepresentation == string }
    }
}
