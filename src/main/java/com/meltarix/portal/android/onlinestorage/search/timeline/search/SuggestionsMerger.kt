/*
 * Collapses suggestions with an identical maxPrecisionName into one combined suggestion.
 * Suggestions with a unique label stay where they were. Each combined suggestion is appended at
 * the end of the output.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GeoSearch

class SuggestionsMerger {

    fun mergeDuplicates(suggestionsList: List<Suggestion>): List<Suggestion> {
        val outputSuggestionsList = suggestionsList.toMutableList()
        val mapOfDuplicatesPreliminary = suggestionsList.groupBy { suggestion ->
            suggestion.deduplicationInfo.maxPrecisionName
        }
        // Only labels shared by two or more suggestions need merging.
        val mapOfDuplicatesFinal = mapOfDuplicatesPreliminary.asSequence()
            .filter { it.value.size > 1 }
            .associateBy ({ it.key }, { it.value })

        mapOfDuplicatesFinal.asSequence().forEach { (name, suggestionsWithTheSameName) ->
            var geoSearchByIds = mutableListOf<GeoSearch>()
            var type: SuggestionType? = null
            suggestionsWithTheSameName.forEach { suggestion ->
                suggestion.geoSearchByIds?.let {
                    geoSearchByIds.addAll(it)
                }
                // The type is kept if every member shares it; any mismatch makes it GEO_MIXED. For
                // example, a CITY_NAME and a SUBURB_NAME that share a label merge as GEO_MIXED.
                type = if (type == null)
                    suggestion.type
                else {
                    if (type != suggestion.type)
                        SuggestionType.GEO_MIXED
                    else
                        type
                }
            }
            // Name and address come from the first member. Counts are summed, so 3 and 4 give 7.
            // All non-null geoSearchByIds lists are concatenated.
            val newSuggestion = Suggestion(
                name = suggestionsWithTheSameName.first().name,
                type = type ?: SuggestionType.GEO_MIXED,
                count = suggestionsWithTheSameName.map { suggestion ->
                    suggestion.count
                }.sum(),
                osmAddress = suggestionsWithTheSameName.first().osmAddress,
                geoSearchByIds = geoSearchByIds
            )

            // Removes every original in this group, matched by the same label that was used for
            // grouping.
            outputSuggestionsList.removeAll { suggestion ->
                suggestion.deduplicationInfo.maxPrecisionName == name
            }
            outputSuggestionsList.add(newSuggestion)
        }

        return outputSuggestionsList
    }
}
