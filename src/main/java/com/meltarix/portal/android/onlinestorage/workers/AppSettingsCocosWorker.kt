/*
 * Runs the apply-app-settings command in the background and schedules it through WorkManager. The
 * worker gets its dependencies by injection in its constructor, fails at once if the component is
 * not ready, and otherwise runs the command on the IO dispatcher. Before Android 12 it first
 * promotes itself to the foreground with a sync notification. Enqueuer keeps one periodic unique
 * job that needs a network connection, and can add a one-time forced run under a separate name;
 * cancel removes both.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.app.Notification
import android.content.Context
import android.os.Build

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundInfoCompat
import com.meltarix.portal.apps.android.core.notifications.NotificationChannelManager
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory
import com.meltarix.portal.apps.android.core.notifications.model.NotificationRegistry

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import timber.log.Timber

class AppSettingsCocosWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * These fields are filled by inject in init and stay uninitialized when the component is not
     * ready, so they must not be touched in that case.
     */
    internal lateinit var cocosCommandProvider: ApplyAppSettingsCommandProvider

    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext
    internal lateinit var channelManager: NotificationChannelManager
    internal lateinit var notificationFactory: NotificationFactory
    internal lateinit var appSettingsPreferences: AppSettingsPreferences

    /**
     * Injection happens in the constructor, so the fields are set before WorkManager calls doWork
     * or getForegroundInfo.
     */
    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", WORK_NAME)
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val appSettingsSyncProgress = NotificationRegistry.Notification.AppSettingsCocos
        // The channel is created before the notification is built, because Android 8 and later
        // only show notifications whose channel exists.
        channelManager.createChannelFrom(appSettingsSyncProgress.channel)

        val notification: Notification = notificationFactory.genericNotification(
            context = applicationContext,
            channelId = appSettingsSyncProgress.channel.id,
            notificationGroupId = appSettingsSyncProgress.group?.id,
            title = StringValue.of(R.string.cloud_notification_title_generic_sync),
            content = StringValue.of(R.string.cloud_notification_content_app_cocos_sync),
        )

        // The notification id comes from the registry entry, so every run uses the same id.
        return ForegroundInfoCompat.create(
            notificationId = appSettingsSyncProgress.id.value,
            notification = notification,
        )
    }

    override suspend fun doWork(): Result {
        // Checked first: ioDispatcher and getForegroundInfo both need the injected fields.
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb("ApplicationComponent is unavailable. The AppSettingsCocosWorker is canceled.", "jobs")
            )
            return Result.failure()
        }
        // All the work, including the foreground promotion, runs on the IO dispatcher.
        return withContext(ioDispatcher) { doWorkWithComponent() }
    }

    private suspend fun doWorkWithComponent(): Result {
        // Before Android 12 the work runs as a foreground service
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            setForeground(getForegroundInfo())
        }

        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("Running the: $WORK_NAME", "jobs")
        )

        // Success is returned whenever this call returns without throwing.
        cocosCommandProvider.getApplyAppSettingsCommand().doCommand()

        return Result.success()
    }

    class Enqueuer(private val context: Context) {

        /**
         * Every call makes sure the periodic job is scheduled; forceStart also queues an extra
         * one-time run on top of it.
         */
        fun enqueue(forceStart: Boolean) {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb("Scheduling: $WORK_NAME , forceStart: $forceStart", "jobs"),
            )

            // Both the forced and the periodic requests wait for a connected network.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            if (forceStart) {
                // REPLACE drops any pending forced run, so repeated forced calls leave at most one
                // queued.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    WORK_NAME_FORCED,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(AppSettingsCocosWorker::class.java)
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setConstraints(constraints)
                        .build(),
                )
            }

            if (HostBuildConfig.isDebug()) {
                // Debug builds use 15 minutes, WorkManager's minimum period, with a 5-minute flex
                // window, so each run falls between minute 10 and minute 15 of its period.
                val sizeRepeatInterval: Long = 15L
                val flexInterval: Long = 5L
                val request = PeriodicWorkRequest
                    .Builder(AppSettingsCocosWorker::class.java, sizeRepeatInterval, TimeUnit.MINUTES, flexInterval, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()

                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    request,
                )
            } else {
                // Release builds run every 3 hours with a 15-minute flex window, so each run falls
                // between 2 h 45 min and 3 h into its period.
                val sizeRepeatInterval: Long = 3L
                val flexInterval: Long = 15L
                val request = PeriodicWorkRequest
                    .Builder(AppSettingsCocosWorker::class.java, sizeRepeatInterval, TimeUnit.HOURS, flexInterval, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()

                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    request,
                )
            }
        }

        /**
         * Cancels both the periodic job and any forced run, each by its unique name.
         */
        fun cancel() {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb("Canceling: $WORK_NAME", "jobs")
            )

            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME_FORCED)
        }
    }

    companion object {
        /**
         * The forced run has its own name, so its REPLACE policy never touches the periodic
         * schedule kept under WORK_NAME.
         */
        const val WORK_NAME_FORCED = "AppSettingsCocosWorkerForced"
        const val WORK_NAME = "AppSettingsCocosWorker"
    }
}
