/*
 * Contract for a module that can hand out a TrackAndTraceRepo.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo

interface TrackAndTraceModuleInterface {

    fun provideTrackAndTraceRepo(): TrackAndTraceRepo
}
