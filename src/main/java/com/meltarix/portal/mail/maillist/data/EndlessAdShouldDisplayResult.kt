/*
 * Result of deciding on endless ads: hide, or show with an interval.
 */
package com.meltarix.portal.mail.maillist.data

sealed interface EndlessAdShouldDisplayResult {
    object DoNotDisplay : EndlessAdShouldDisplayResult

    data class DisplayAd(val endlessAdInterval: Int) : EndlessAdShouldDisplayResult
}
