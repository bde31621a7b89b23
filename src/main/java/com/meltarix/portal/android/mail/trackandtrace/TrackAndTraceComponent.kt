/*
 * Exposes the track-and-trace repository and account cleaner to other modules.
 */
package com.meltarix.portal.android.mail.trackandtrace

interface TrackAndTraceComponent {

    val trackAndTraceRepo: TrackAndTraceRepo

    val trackAndTraceAccountCleaner: TrackAndTraceAccountCleaner
}
