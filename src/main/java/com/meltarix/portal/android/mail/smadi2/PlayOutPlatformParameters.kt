/*
 * Holds the platform play-out settings read from an ad's "androidmail" object, namely a nullable
 * close-button delay.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

data class PlayOutPlatformParameters(
    @JsonProperty("closeButtonDelay") val closeButtonDelay: Long?
) {
    companion object {
        const val CLOSE_DELAY_DEFAULT = 0L
    }
}
