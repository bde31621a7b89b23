/*
 * Jackson-bound settings for whether to show a feedback dialog, with a crash-related day count.
 */
package com.meltarix.portal.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedbackDialogJson(
    @JsonProperty("showAfterXDaysOfCrash") val showAfterXDaysOfCrash: Long,
    @JsonProperty("showFeedbackDialog") val showFeedbackDialog: Boolean
)
