package com.meltarix.portal.android.mail.tracking

import kotlin.ranges.IntRange

/**
 * Describes an entity which could provide necessary tracking data for any items of a collection.
 */
interface VisibleItemTrackingDataProvider {
    /**
     * Positions are adapter positions from first to last visible, inclusive.
     */
    fun getCurrentVisibleItems(visiblePositions: IntRange): List<Any>
    suspend fun getUuidToTrackingData(visibleItems: List<Any?>): Map<String, TrackingData?>
    /**
     * absoluteIndexFirstVisibleItem is the adapter position of visibleItems[0].
     */
    fun getUuidToPgaTrackingData(
        visibleItems: List<Any?>,
        absoluteIndexFirstVisibleItem: Int
    ): Map<String, TrackingData.PGAMailData?>
}
