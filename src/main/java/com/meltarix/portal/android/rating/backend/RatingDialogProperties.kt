/*
 * Jackson-mapped snapshot of the milliseconds elapsed since each recorded rating dialog event,
 * plus the app start count.
 */
package com.meltarix.portal.android.rating.backend

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Kept out of code shrinking so the JSON mapping still finds the class.
 */
@Keep
data class RatingDialogProperties(
    @JsonProperty("elapsedTimeSinceShown")
    var elapsedTimeSinceShown: Long,

    @JsonProperty("elapsedTimeSinceNegativeClicked")
    var elapsedTimeSinceNegativeClicked: Long,

    @JsonProperty("elapsedTimeSinceRateClicked")
    var elapsedTimeSinceRateClicked: Long,

    @JsonProperty("elapsedTimeSinceDismissClicked")
    var elapsedTimeSinceDismissClicked: Long,

    @JsonProperty("appStartCount")
    var appStartCount: Int
)
