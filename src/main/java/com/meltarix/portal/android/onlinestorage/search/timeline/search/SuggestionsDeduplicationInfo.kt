/*
 * Builds more and more specific labels for one suggestion by appending parts of its OsmAddress. At
 * construction the name is followed by the address names that sit above the suggestion's own level
 * in precisionMap. A label of precision n joins the first n entries. maxPrecisionName uses every
 * entry. increaseNamePrecision raises a per-instance counter that starts at 1, so successive calls
 * return two entries, then three, and so on.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import com.google.common.collect.HashBiMap
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.OsmAddress

class SuggestionsDeduplicationInfo (
    private val type: SuggestionType,
    private val name: String,
    private val osmAddress: OsmAddress?
) {

    private var precisionRequiredToAvoidNameCollisions = 1
    private val orderedNames = orderOsmNamesByPrecision()

    val maxPrecisionName: String by lazy {
        constructPreciseName(precision(SuggestionType.COUNTRY_NAME))
    }

    fun increaseNamePrecision(): String = constructPreciseName(++precisionRequiredToAvoidNameCollisions)

    // Joins the first [precision] names, from most to least specific, separated by ", "
    private fun constructPreciseName(precision: Int): String {
        // reduce never gets an empty list, because orderedNames always starts with the name.
        // Asking for more entries than exist returns all of them.
        return orderedNames.take(precision).reduce { result, name ->
            "$result, $name"
        }
    }

    private fun orderOsmNamesByPrecision(): List<String> {
        val result = mutableListOf(name)
        val start = precision(type)

        // Types missing from precisionMap, such as GEO_MIXED, keep only their bare name.
        if (start == NO_PRECISION_APPLICABLE) {
            return result
        }

        // Example: a CITY_NAME suggestion is level 3, so levels 4 and 5 add the state and country
        // names, giving name, state, country. A missing address part is skipped, not left as a
        // gap.
        var current = start + 1
        osmAddress?.let {
            while (current <= precision(SuggestionType.COUNTRY_NAME)) {
                getNameForType(it, precisionMap[current]!!)?.let { name -> result.add(name) }
                current++
            }
        }

        return result
    }

    companion object {
        const val NO_PRECISION_APPLICABLE = -1

        /**
         * Bidirectional, so precision() can look up a type's level through inverse().
         */
        val precisionMap: HashBiMap<Int, SuggestionType> = HashBiMap.create(
                mapOf(
                    1 to SuggestionType.STREET_NAME,
                    2 to SuggestionType.SUBURB_NAME,
                    3 to SuggestionType.CITY_NAME,
                    4 to SuggestionType.STATE_NAME,
                    5 to SuggestionType.COUNTRY_NAME
                )
        )

        private fun precision(type: SuggestionType): Int =
            precisionMap.inverse()[type] ?: NO_PRECISION_APPLICABLE

        private fun getNameForType(osm: OsmAddress, type: SuggestionType): String? = when (type) {
            // Street names are never appended, because lookups start one level above the
            // suggestion's own, which is at least level 2.
            SuggestionType.STREET_NAME -> null
            SuggestionType.SUBURB_NAME -> osm.suburbName
            SuggestionType.CITY_NAME -> osm.cityName
            SuggestionType.STATE_NAME -> osm.stateName
            SuggestionType.COUNTRY_NAME -> osm.countryName
            else -> null
        }
    }
}
