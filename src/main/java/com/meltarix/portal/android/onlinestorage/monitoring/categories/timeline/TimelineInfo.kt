/*
 * Holds timeline thumbnail timings and usage counts as a record for Jackson to serialize. Because
 * of NON_NULL, timing fields that are null are left out of the JSON, while the non-nullable fields
 * (counts, connection type and the loading-time map) are always written. Each getter carries a
 * JSON name equal to its property name. @Keep stops shrinking from removing or renaming the class,
 * which reflection-based serialization relies on.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class TimelineInfo(
    @get:JsonProperty("averageLowResThumbLoadTime")
    val averageLowResThumbLoadTime: Long?,
    @get:JsonProperty("averageHighResThumbLoadTime")
    val averageHighResThumbLoadTime: Long?,
    @get:JsonProperty("slowestLowResThumbLoadTime")
    val slowestLowResThumbLoadTime: Long?,
    @get:JsonProperty("slowestHighResThumbLoadTime")
    val slowestHighResThumbLoadTime: Long?,
    @get:JsonProperty("averageLowResThumbRequestTime")
    val averageLowResThumbRequestTime: Long?,
    @get:JsonProperty("averageHighResThumbRequestTime")
    val averageHighResThumbRequestTime: Long?,
    @get:JsonProperty("slowestLowResThumbRequestTime")
    val slowestLowResThumbRequestTime: Long?,
    @get:JsonProperty("slowestHighResThumbRequestTime")
    val slowestHighResThumbRequestTime: Long?,
    @get:JsonProperty("numberTimesFastScrollUsed")
    val numberTimesFastScrollUsed: Int,
    @get:JsonProperty("numberOfPagesLoaded")
    val numberOfPagesLoaded: Int,
    @get:JsonProperty("networkConnectionType")
    val networkConnectionType: String,
    @get:JsonProperty("numberOfLowResThumbnailsRequests")
    val numberOfLowResThumbnailsRequests: Int,
    @get:JsonProperty("numberOfHighResThumbnailsRequests")
    val numberOfHighResThumbnailsRequests: Int,
    @get:JsonProperty("numberOfPhotosTotal")
    val numberOfPhotosTotal: Int?,
    @get:JsonProperty("timelineLoadingTimes")
    val timelineLoadingTimes: Map<String, Long>
) {
    companion object {
        /**
         * Stored as a fraction, so 0.03 means 3 percent, not 3.
         */
        const val SLOWEST_N_PERCENT = 0.03
    }
}
