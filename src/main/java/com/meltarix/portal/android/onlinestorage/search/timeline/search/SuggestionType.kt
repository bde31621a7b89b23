/*
 * Lists the kinds of search suggestion, each with the string value used to match it and whether it
 * may be kept in history.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

enum class SuggestionType(val value: String, val keepInHistory: Boolean) {
    COUNTRY_NAME("countryIdName", true),
    STATE_NAME("stateIdName", true),
    CITY_NAME("cityIdName", true),
    STREET_NAME("streetIdName", true),
    SUBURB_NAME("suburbIdName", true),
    GEO_MIXED("geo_mixed", true),
    ALL_VIDEOS("videos", false),
    ALL_PHOTOS("photos", false),
    ALL("all", false),
    TEXT_SEARCH("text_search", true),
    UNKNOWN("unknown", false);

    companion object {
        /**
         * Any unmatched string maps to UNKNOWN, never null.
         */
        fun fromGeoIdName(geoIdName: String): SuggestionType =
            values().firstOrNull { it.value == geoIdName } ?: UNKNOWN
    }
}
