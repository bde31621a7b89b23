package com.meltarix.portal.android.mail.knownreceivers

/**
 * Decides sort order of a merged cursor of contacts and known receivers.
 * Search string occurrences in name or email are ranked higher, then contacts with higher count,
 * then entries with a name, then by email.
 * The third column has to be the integer representing the contacted count of the contact.
 */
class KnownReceiverComparator(private val searchString: String) : Comparator<Array<Any>> {

    /**
     * Lower results sort first: a search match wins, then higher contacted count, then a named
     * entry, then email order.
     */
    override fun compare(lhs: Array<Any>, rhs: Array<Any>): Int {
        val lhsName = getOrEmptyString(lhs, 0)
        val rhsName = getOrEmptyString(rhs, 0)
        val lhsEmail = getOrEmptyString(lhs, 1)
        val rhsEmail = getOrEmptyString(rhs, 1)
        // Index 2 must hold a boxed Int; any other type throws ClassCastException here.
        val lhsContacted = lhs[2] as Int
        val rhsContacted = rhs[2] as Int
        // Reversed subtraction puts a matching rhs after a matching lhs, e.g. lhs 1, rhs 0 gives
        // -1, so lhs sorts first.
        val searchStringPriorityDiff = getSearchStringPriority(searchString, rhsName, rhsEmail) - getSearchStringPriority(searchString, lhsName, lhsEmail)
        if (searchStringPriorityDiff != 0) {
            return searchStringPriorityDiff
        }
        // Only the sign is returned, so the size of the count gap never affects the result.
        val contactsContactedDiff = rhsContacted - lhsContacted
        if (contactsContactedDiff < 0) {
            return -1
        }
        if (contactsContactedDiff > 0) {
            return 1
        }
        // entries with a name come first, otherwise order by email
        return if (lhsName.isNotBlank()) {
            when {
                rhsName.isNotBlank() -> lhsEmail.compareTo(rhsEmail)
                else -> -1
            }
        } else {
            when {
                rhsName.isNotBlank() -> 1
                else -> lhsEmail.compareTo(rhsEmail)
            }
        }
    }

    /**
     * Missing or non-String values become an empty string, so a null name counts as blank.
     */
    private fun getOrEmptyString(objectArray: Array<Any>, index: Int): String {
        return if (objectArray.size >= index) (objectArray[index] as? String) ?: "" else ""
    }

    /**
     * Returns 1 when any space separated name part or either side of the email split on "@" starts
     * with the search string, else 0.
     */
    private fun getSearchStringPriority(searchString: String, displayName: String, emailAddress: String): Int {
        if (!displayName.isNullOrBlank()) {
            // Only the candidate is lowercased, so an uppercase search string never matches.
            val nameParts = displayName.lowercase().split(" ")
            for (namePart in nameParts) {
                if (namePart.startsWith(searchString)) {
                    return 1
                }
            }
        }
        val mailParts = emailAddress.lowercase().split("@")
        for (mailPart in mailParts) {
            if (mailPart.startsWith(searchString)) {
                return 1
            }
        }
        return 0
    }
}
