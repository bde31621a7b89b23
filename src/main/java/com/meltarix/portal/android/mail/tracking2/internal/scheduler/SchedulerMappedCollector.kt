/*
 * Converts each Tracking2Config it receives into its send interval as a Duration and forwards that
 * to the wrapped downstream collector.
 */
package com.meltarix.portal.android.mail.tracking2.internal.scheduler

import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SchedulerMappedCollector(
    private val downstream: FlowCollector<Duration>,
) : FlowCollector<Tracking2Config> {

    override suspend fun emit(value: Tracking2Config) {
        // Reads the interval as whole seconds, so 30 becomes 30s; every config produces one emit,
        // with no filtering.
        downstream.emit(value.sendIntervalInSeconds.toDuration(DurationUnit.SECONDS))
    }
}
