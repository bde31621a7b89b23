/*
 * Finds display names shared by more than one suggestion and calls uniquifyDisplayName on each of
 * those suggestions. It repeats until a pass finds no shared name or the attempts run out. The
 * suggestions themselves are changed in place; only the list is copied.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

class SuggestionsNameUniquifier {

    fun uniquifyNames(suggestionsList: List<Suggestion>): List<Suggestion> {
        val temporaryList = suggestionsList.toMutableList()
        var duplicatesFound = true
        // Four passes, one fewer than the number of precision levels.
        var attemptsLeft = SuggestionsDeduplicationInfo.precisionMap.size - 1

        while (duplicatesFound && attemptsLeft > 0) {
            // True means this pass found shared names and changed them, so another pass checks the
            // result.
            duplicatesFound = makeDisplayNamesUniquer(temporaryList)
            attemptsLeft--
        }

        return temporaryList
    }

    private fun makeDisplayNamesUniquer(suggestionsList: List<Suggestion>): Boolean {
        val ret = suggestionsList.groupingBy {
            it.displayName
        }.eachCount().asSequence().filter {
            it.value > 1
        }.map {
            it.key
        }.toSet()

        suggestionsList.forEach { suggestion ->
            if (ret.contains(suggestion.displayName)) {
                suggestion.uniquifyDisplayName()
            }
        }

        return ret.isNotEmpty()
    }
}
