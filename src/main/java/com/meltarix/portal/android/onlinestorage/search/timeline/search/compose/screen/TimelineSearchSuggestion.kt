package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.compose.runtime.Immutable
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.OsmAddress
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GeoSearch
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionType
import kotlinx.collections.immutable.ImmutableList

/**
 * Immutable state for one suggestion row; query defaults to name, and the two mappers keep every
 * field so a round trip through Suggestion loses nothing.
 */
@Immutable
data class TimelineSearchSuggestion(
    val name: String,
    val type: SuggestionType,
    val resultCount: Int,
    val query: String = name,
    val fromHistory: Boolean = false,
    val osmAddress: OsmAddress? = null,
    val geoSearchByIds: ImmutableList<GeoSearch>? = null,
) {
    /** Kind of suggestion, derived from the history flag and the suggestion type. */
    enum class Kind { History, Location, All, Photos, Videos }

    val kind: Kind
        get() = when {
            // History wins over type, so a history entry of any type shows as History.
            fromHistory -> Kind.History
            // Any type other than the three listed falls through to Location.
            type == SuggestionType.ALL -> Kind.All
            type == SuggestionType.ALL_PHOTOS -> Kind.Photos
            type == SuggestionType.ALL_VIDEOS -> Kind.Videos
            else -> Kind.Location
        }

    /** Count is only shown for positive results that are not from history. */
    val count: Int? get() = resultCount.takeIf { it > 0 && !fromHistory }

    /** Only history rows are deletable. */
    val canDelete: Boolean get() = fromHistory
}
