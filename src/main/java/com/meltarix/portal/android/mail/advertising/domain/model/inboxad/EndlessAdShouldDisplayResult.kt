/*
 * Either DisplayAd, carrying an endless-ad interval, or DoNotDisplay; callers can match on it
 * exhaustively.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.inboxad

sealed interface EndlessAdShouldDisplayResult {

    data class DisplayAd(val endlessAdInterval: Int) : EndlessAdShouldDisplayResult
    object DoNotDisplay : EndlessAdShouldDisplayResult
}
