/*
 * Records a timeline inconsistency as a monitoring log entry and schedules its upload. track
 * checks the monitoring switch and builds a monitoring context from the device class resource and
 * the inconsistency. It then stores that context under the TIMELINE_INCONSISTENCY category and
 * enqueues the log worker.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timelineinconsistency

import android.content.Context
import com.fasterxml.jackson.core.JsonProcessingException
import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogStore
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker
import com.meltarix.portal.android.onlinestorage.monitoring.context.Category
import com.meltarix.portal.android.onlinestorage.monitoring.context.MonitoringContext
import com.meltarix.portal.android.onlinestorage.monitoring.context.MonitoringContextProvider
import timber.log.Timber

class TimelineInconsistencyMonitoring(
    private val applicationContext: Context,
    private val monitoringContextProvider: MonitoringContextProvider,
    private val monitoringConfig: MonitoringConfig,
    private val monitoringLogStore: MonitoringLogStore
) {

    fun track(inconsistency: TimelineInconsistency) {
        // When monitoring is disabled, nothing is built, stored or enqueued.
        if (!monitoringConfig.isMonitoringEnabled) return

        val deviceClass = applicationContext.getString(R.string.cloud_device_class)
        val context: MonitoringContext = monitoringContextProvider.getContextBuilder(deviceClass, inconsistency).build()
        try {
            val path: String = monitoringLogStore.add(context, Category.TIMELINE_INCONSISTENCY)
            // Reached only if add returned without throwing.
            MonitoringLogWorker.Enqueuer(applicationContext).enqueue()
            Timber.i("Just created a monitoring of timelineInconsistency: $path")
        } catch (e: JsonProcessingException) {
            CrashInfo.submitHandledCrash(e)
            Timber.e(e, "timeline inconsistency monitoring creation failed")
        }
    }
}
