/*
 * Declares a component in TrackAndTraceScope that extends TrackAndTraceComponent and also exposes
 * the TrackAndTraceModuleAdapter.
 */
package com.meltarix.portal.android.mail.trackandtrace.di

import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceComponent
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModuleAdapter

@TrackAndTraceScope
interface TrackAndTraceInjectionComponent : TrackAndTraceComponent {

    val trackAndTraceModuleAdapter: TrackAndTraceModuleAdapter
}
