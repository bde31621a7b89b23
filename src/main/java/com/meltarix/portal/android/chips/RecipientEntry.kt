package com.meltarix.portal.android.chips

/**
 * One recipient of a recipient field: a display name and a destination (an email address, or
 * the name of a group when [isGroup] is set).
 */
class RecipientEntry(
    val displayName: String?,
    val destination: String?,
    val isValid: Boolean,
    val isSuggestion: Boolean,
    val isGroup: Boolean,
    val isTrusted: Boolean = false
) {
    override fun toString(): String =
        if (displayName.isNullOrBlank() || displayName == destination) destination.orEmpty()
        else "$displayName <$destination>"

    companion object {
        /**
         * An entry made from typed or suggested text rather than from the address book.
         */
        @JvmStatic
        fun constructGeneratedEntry(
            displayName: String?,
            destination: String?,
            isValid: Boolean,
            isTrusted: Boolean,
            isGroup: Boolean
        ): RecipientEntry = RecipientEntry(displayName, destination, isValid, true, isGroup, isTrusted)

        @JvmStatic
        fun constructFakeEntry(address: String, isValid: Boolean): RecipientEntry =
            RecipientEntry(address, address, isValid, false, false)
    }
}
