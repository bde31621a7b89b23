package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

/**
 * UI filter state for timeline search.
 *
 * @param startDateMs Start of the selected date range in millis, or null if not set.
 * @param endDateMs End of the selected date range in millis, or null if not set.
 * @param maxDateMs Maximum date in millis, or null if not set.
 * @param mediaType The selected media type filter, or null if not set.
 */
data class TimelineSearchFilterState(
    val startDateMs: Long?,
    val endDateMs: Long?,
    val maxDateMs: Long?,
    val mediaType: MediaType?,
) {
    /**
     * A null mediaType in the state stands for no media filter, not for a third kind.
     */
    enum class MediaType { PHOTO, VIDEO }

    companion object {
        /**
         * Every field is null, meaning no date range, no upper date bound and no media type are
         * selected.
         */
        val initial = TimelineSearchFilterState(
            startDateMs = null,
            endDateMs = null,
            maxDateMs = null,
            mediaType = null,
        )
    }
}
