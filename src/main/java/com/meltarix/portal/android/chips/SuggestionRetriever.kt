/*
 * Declares one lookup that returns suggestion entries for the given search text, or null.
 */
package com.meltarix.portal.android.chips

interface SuggestionRetriever {

    fun retrieveSuggestions(searchText: String): List<SuggestionResponse>?
}
