/*
 * Models one search suggestion, which is stored in history as JSON, and derives values for
 * deduplication and display from its fields.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import com.fasterxml.jackson.annotation.JsonIgnore
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.OsmAddress
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GeoSearch

data class Suggestion(
    val name: String,
    val type: SuggestionType,
    val count: Int,
    val osmAddress: OsmAddress? = null,
    var displayName: String = name,
    val fromHistory: Boolean = false,
    val geoSearchByIds: List<GeoSearch>? = null
) {
    /**
     * Not serialized; rebuilt from type, name and osmAddress on each construction, including when
     * read back from history.
     */
    @field:JsonIgnore
    val deduplicationInfo = SuggestionsDeduplicationInfo(
        type,
        name,
        osmAddress
    )

    @get:JsonIgnore
    val icon: Int
        get() {
            // History entries always show the restore icon, whatever their type.
            if (fromHistory) {
                return R.drawable.cloud_ic_restore
            }
            return when (type) {
                SuggestionType.COUNTRY_NAME -> R.drawable.cloud_ic_country
                SuggestionType.STATE_NAME -> R.drawable.cloud_ic_state
                SuggestionType.CITY_NAME -> R.drawable.cloud_ic_city
                // These types return 0 instead of a drawable id.
                SuggestionType.ALL_VIDEOS, SuggestionType.ALL_PHOTOS, SuggestionType.ALL, SuggestionType.TEXT_SEARCH -> 0
                else -> R.drawable.cloud_ic_location
            }
        }

    fun keepInHistory() = type.keepInHistory

    /**
     * Replaces displayName in place with the more precise name from the deduplication info; name
     * itself is unchanged.
     */
    fun uniquifyDisplayName() {
        displayName = deduplicationInfo.increaseNamePrecision()
    }
}
