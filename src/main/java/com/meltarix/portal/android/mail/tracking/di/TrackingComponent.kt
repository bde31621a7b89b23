package com.meltarix.portal.android.mail.tracking.di

import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker
import com.meltarix.portal.android.mail.tracking.Tracker

/**
 * What the tracking module offers the rest of the app.
 */
interface TrackingComponent {
    val tracker: Tracker
    val reachTracker: DaltaLixReachTracker
}
