/*
 * Holds an ad's optional close-button delay read from JSON, and defines CLOSE_DELAY_DEFAULT as 0L.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class PlayOutPlatformParameters(
    @JsonProperty("closeButtonDelay") val closeButtonDelay: Long?
) {
    companion object {
        const val CLOSE_DELAY_DEFAULT = 0L
    }
}
