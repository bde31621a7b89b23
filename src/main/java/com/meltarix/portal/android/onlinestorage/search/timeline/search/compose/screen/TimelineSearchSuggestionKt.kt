/*
 * Converts between the domain Suggestion and the screen's immutable TimelineSearchSuggestion,
 * pairing count with resultCount and displayName with query in both directions.
 */
@file:JvmName("TimelineSearchSuggestionKt")

package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.search.Suggestion
import kotlinx.collections.immutable.toImmutableList

/**
 * geoSearchByIds becomes an ImmutableList, and a null list stays null.
 */
fun Suggestion.toTimelineSearchSuggestion() = TimelineSearchSuggestion(
    name = name,
    type = type,
    resultCount = count,
    query = displayName,
    fromHistory = fromHistory,
    osmAddress = osmAddress,
    geoSearchByIds = geoSearchByIds?.toImmutableList(),
)

/**
 * The ImmutableList is handed back without conversion.
 */
fun TimelineSearchSuggestion.toSuggestion() = Suggestion(
    name = name,
    type = type,
    count = resultCount,
    osmAddress = osmAddress,
    displayName = query,
    fromHistory = fromHistory,
    geoSearchByIds = geoSearchByIds,
)
