/*
 * Builds the help-and-feedback config and the log file pipeline by hand. The config is
 * preferences-backed, and its brand comes from the package name. The log files manager works on
 * the app's logs directory with an hours-based rotation policy. The handler joins a crash manager,
 * that manager and that config under its own coroutine scope. Its provider takes the other two
 * providers' results as parameters, so those must be built first.
 */
package com.meltarix.portal.helpandfeedback.di

import android.content.Context
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackDataStore
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.util.logging.GetCurrentTime
import com.meltarix.portal.util.logging.file.LogFilesHandler
import com.meltarix.portal.util.logging.file.LogFilesManager
import com.meltarix.portal.util.logging.file.LogsDirectory
import com.meltarix.portal.util.logging.file.rotation.LogRotationConfig
import com.meltarix.portal.util.logging.file.rotation.LogRotationPolicy
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers

class HelpAndFeedbackModule {

    /**
     * The brand comes from appContext.packageName, so it follows whichever application package is
     * running.
     */
    fun provideHelpAndFeedbackConfig(appContext: Context): HelpAndFeedbackConfig {
        return HelpAndFeedbackDataStore(
            dataStore = appContext.helpAndFeedbackDataStore,
            appBrand = BrandHelper.detectBrand(appContext.packageName),
        )
    }

    fun provideLogFilesHandler(
        crashManager: CrashManager,
        logFilesManager: LogFilesManager,
        helpAndFeedbackConfig: HelpAndFeedbackConfig,
    ): LogFilesHandler {
        // Every call creates a new coroutine scope through the factory, so two handlers built here
        // never share one.
        return LogFilesHandler(
            crashManager = crashManager,
            logFilesManager = logFilesManager,
            helpAndFeedbackConfig = helpAndFeedbackConfig,
            scope = LogFilesHandler.CoroutineScopeFactory.create(),
        )
    }

    fun provideLogFilesManager(appContext: Context): LogFilesManager {
        // With unit HOURS, the 12 and 24 count hours. Time comes from GetCurrentTime.Default, and
        // file work runs on Dispatchers.IO.
        return LogFilesManager(
            logsDirectory = LogsDirectory(appContext),
            logRotationPolicy = LogRotationPolicy(
                config = LogRotationConfig(
                    rotateAfter = 12,
                    deleteAfter = 24,
                    unit = ChronoUnit.HOURS,
                ),
                getCurrentTime = GetCurrentTime.Default,
            ),
            ioDispatcher = Dispatchers.IO,
        )
    }
}
