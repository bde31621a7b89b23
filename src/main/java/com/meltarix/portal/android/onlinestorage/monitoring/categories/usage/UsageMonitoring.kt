/*
 * Records where the app was used, off the calling thread. When monitoring is enabled, trackUsage
 * wraps the location in UsageInfo, builds a monitoring context from it and the device class
 * string, and stores that context under the USAGE category. It then asks MonitoringLogWorker's
 * enqueuer to enqueue work. The call returns at once, and the work runs on the IO scheduler. Its
 * outcome is only logged or reported as a handled crash.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.usage

import android.annotation.SuppressLint
import android.content.Context
import com.fasterxml.jackson.annotation.JsonValue
import com.fasterxml.jackson.core.JsonProcessingException
import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogStore
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker
import com.meltarix.portal.android.onlinestorage.monitoring.context.Category
import com.meltarix.portal.android.onlinestorage.monitoring.context.MonitoringContextProvider
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@Reusable
class UsageMonitoring(
        private val applicationContext: Context,
        private val monitoringContextProvider: MonitoringContextProvider,
        private val monitoringConfig: MonitoringConfig,
        private val monitoringLogStore: MonitoringLogStore
) {

    @SuppressLint("CheckResult")
    fun trackUsage(location: Location) {
        Completable.fromAction {
            // The flag is read when the action runs on the IO thread, not when trackUsage is
            // called; when it is off, nothing is stored or enqueued, yet the success log still
            // fires.
            if (monitoringConfig.isMonitoringEnabled) {
                val info = UsageInfo(location)
                val cloudDeviceClass = applicationContext.getString(R.string.cloud_device_class)
                val context = monitoringContextProvider.getContextBuilder(cloudDeviceClass, info).build()
                val id = monitoringLogStore.add(context, Category.USAGE)

                // The enqueue comes after the store add, so a throwing add or build skips it.
                val monitoringLogWorkerEnqueuer = MonitoringLogWorker.Enqueuer(applicationContext)
                monitoringLogWorkerEnqueuer.enqueue()

                Timber.i("Just created a monitoring of usage: $id")
            }
        }.subscribeOn(Schedulers.io()).subscribe({
            Timber.i("usage monitoring creation succeeded")
        }, {
            if (it is JsonProcessingException) {
                CrashInfo.submitHandledCrash(it)
            }
        })
    }

    /**
     * Jackson writes each location as its value, e.g. BACKUP as "Backup".
     */
    enum class Location constructor(
            @get:JsonValue
            val value: String
    ) {
        BACKUP("Backup"),
        APPLICATION_VISIBLE("ApplicationVisible")
    }
}
