/*
 * Presents a Flow<Tracking2Config> as a Flow<Duration> of send intervals: each collect call
 * collects the source again, with a SchedulerMappedCollector mapping every value.
 */
package com.meltarix.portal.android.mail.tracking2.internal.scheduler

import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration

internal class SchedulerMappedFlow(
    private val source: Flow<Tracking2Config>,
) : Flow<Duration> {

    override suspend fun collect(collector: FlowCollector<Duration>) {
        source.collect(SchedulerMappedCollector(collector))
    }
}
