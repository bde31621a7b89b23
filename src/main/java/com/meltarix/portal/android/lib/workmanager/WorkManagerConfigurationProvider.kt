/*
 * Supplies WorkManager's on-demand Configuration: work runs in the app's default process, logging
 * starts at DEBUG, and workers come from the injected delegating factory.
 */
package com.meltarix.portal.android.lib.workmanager

import android.content.Context
import android.util.Log

import androidx.work.Configuration

import javax.inject.Inject

internal class WorkManagerConfigurationProvider @Inject constructor(
    private val context: Context,
    private val delegatingWorkerFactory: androidx.work.DelegatingWorkerFactory
) : Configuration.Provider {

    /**
     * A getter, so each read builds a new Configuration from the same injected values.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setDefaultProcessName(context.packageName)
            .setMinimumLoggingLevel(Log.DEBUG)
            .setWorkerFactory(delegatingWorkerFactory)
            .build()
}
