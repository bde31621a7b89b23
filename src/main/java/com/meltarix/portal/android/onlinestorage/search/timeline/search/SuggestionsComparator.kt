/*
 * Each comparison normalizes both display names again through the private String extension. The
 * query is normalized once, at construction.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import java.text.Normalizer
import java.util.Locale

/**
 * Sorts suggestions. Those whose display name starts with the search query go first,
 * otherwise they are sorted alphabetically (case and accents ignored).
 */
class SuggestionsComparator(searchQuery: String) : Comparator<Suggestion> {

    private val query: String = searchQuery.normalize()

    override fun compare(o1: Suggestion, o2: Suggestion): Int =
        when {
            // A prefix match against a non-match decides the order alone. Two matches, or two
            // non-matches, fall back to plain String order. With an empty query every name
            // matches, so the order is purely alphabetical.
            o1.displayName.normalize().startsWith(query) -> {
                if (o2.displayName.normalize().startsWith(query)) {
                    compareStrings(o1.displayName.normalize(), o2.displayName.normalize())
                } else {
                    -1
                }
            }
            o2.displayName.normalize().startsWith(query) -> 1
            else -> compareStrings(o1.displayName.normalize(), o2.displayName.normalize())
        }

    private fun compareStrings(s1: String, s2: String) = s1.compareTo(s2)

    /**
     * Lowercases with the default locale, decomposes to NFD and drops the combining marks.
     */
    private fun String.normalize(): String {
        val lowercase = lowercase(Locale.getDefault())
        return Normalizer.normalize(lowercase, Normalizer.Form.NFD)
            .replace("\\p{Mn}+".toRegex(), "")
    }
}
