/*
 * Turns timeline raw data into a stored monitoring log entry and schedules background work for it.
 * If monitoring is enabled, the raw data and the tracker's loading times are converted into info,
 * wrapped in a context with the device class string, stored under the timeline category, and then
 * a worker is enqueued. JSON processing failures are reported as handled crashes.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline

import android.content.Context
import com.fasterxml.jackson.core.JsonProcessingException
import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogStore
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker
import com.meltarix.portal.android.onlinestorage.monitoring.context.Category
import com.meltarix.portal.android.onlinestorage.monitoring.context.MonitoringContextProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker
import timber.log.Timber

/**
 * Creates monitoring log entries for the timeline.
 */
class TimelineMonitoring(
    private val applicationContext: Context,
    private val monitoringContextProvider: MonitoringContextProvider,
    private val monitoringConfig: MonitoringConfig,
    private val monitoringLogStore: MonitoringLogStore,
    private val timelineRawDataToInfoConverter: TimelineRawDataToInfoConverter,
    private val timeLineLoadingTimeTracker: TimeLineLoadingTimeTracker
) {

    fun trackTimeline(timelineMonitoringRawData: TimelineMonitoringRawData) {
        // When monitoring is disabled, nothing is converted, stored or enqueued.
        if (monitoringConfig.isMonitoringEnabled) {
            // toMutableMap hands the converter a new map holding the tracker's loading times.
            val monitoringContext = monitoringContextProvider
                .getContextBuilder(
                    applicationContext.getString(R.string.cloud_device_class),
                    timelineRawDataToInfoConverter.convert(
                        timelineMonitoringRawData,
                        timeLineLoadingTimeTracker.getTimelineLoadingTimes().toMutableMap()
                    )
                )
                .build()

            try {
                val monitoringLogEntryId = monitoringLogStore.add(monitoringContext, Category.TIMELINE)
                // Runs only after add succeeds, because an exception thrown by add skips it.
                // Exceptions other than JsonProcessingException reach the caller.
                MonitoringLogWorker.Enqueuer(applicationContext).enqueue()
                Timber.i("Just created a monitoring of timeline: $monitoringLogEntryId")
            } catch (e: JsonProcessingException) {
                CrashInfo.submitHandledCrash(e)
                Timber.e(e, "Timeline monitoring creation failed")
            }
        }
    }
}
