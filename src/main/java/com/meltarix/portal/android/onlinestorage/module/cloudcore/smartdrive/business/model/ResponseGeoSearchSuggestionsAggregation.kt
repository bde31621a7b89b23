/*
 * Groups location suggestions with counts into five lists, one each for country, city, suburb,
 * street and state, each empty by default.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

data class ResponseGeoSearchSuggestionsAggregation(

    val countryQuery: List<OsmLocationAndCount> = listOf(),
    val cityQuery: List<OsmLocationAndCount> = listOf(),
    val suburbQuery: List<OsmLocationAndCount> = listOf(),
    val streetQuery: List<OsmLocationAndCount> = listOf(),
    val stateQuery: List<OsmLocationAndCount> = listOf()
)
