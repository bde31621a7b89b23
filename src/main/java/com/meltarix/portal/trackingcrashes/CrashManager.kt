/*
 * Reports handled crashes to Sentry through a bounded channel and forwards breadcrumbs straight to
 * SentryApi. Crashes submitted before register stay buffered. register reads the config once, then
 * either closes the channel or starts Sentry. After starting, it launches a consumer that
 * re-checks the current config for every crash, plus a watcher that closes the channel and Sentry
 * once the config turns disabled. A closed channel is never reopened.
 */
package com.meltarix.portal.trackingcrashes

import com.meltarix.portal.trackingcrashes.sentry.SentryApi
import com.meltarix.portal.trackingcrashes.sentry.SentryBreadcrumb
import com.meltarix.portal.trackingcrashes.sentry.SentryBreadcrumbLevel
import com.meltarix.portal.trackingcrashes.sentry.SentryBreadcrumbType
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryEventFactory
import com.meltarix.portal.trackingcrashes.sentry.toSentryBreadcrumb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import timber.log.Timber

class CrashManager(
    private val sentryApi: SentryApi,
    private val configProvider: SentryConfigProvider,
    private val scope: CoroutineScope,
) {

    /**
     * sampleRate is passed unchanged to sentryApi.report.
     */
    data class HandledCrashLog(val throwable: Throwable, val description: String?, val sampleRate: Float)

    /**
     * The buffer holds 100 items and DROP_OLDEST applies, so a 101st pending crash evicts the
     * oldest and a full buffer never makes trySend fail.
     */
    private val handledCrashLogs = Channel<HandledCrashLog>(QUEUE_SIZE_LIMIT, BufferOverflow.DROP_OLDEST)

    companion object {
        private const val QUEUE_SIZE_LIMIT = 100
    }

    @JvmOverloads
    fun submitHandledCrash(throwable: Throwable, description: String?, sampleRate: Float = 1f) {
        if (handledCrashLogs.isClosedForSend) {
            Timber.i("Handled crash was not sent, channel was closed!")
            return
        }
        handledCrashLogs.trySend(
            HandledCrashLog(
                throwable = throwable,
                description = description,
                sampleRate = sampleRate,
            ),
        ).onFailure {
            Timber.e(it, "Handled crash was not sent!")
        }
    }

    /**
     * runBlocking blocks the calling thread until the config flow first emits. Each call launches
     * another consumer and watcher.
     */
    fun register() {
        val config = runBlocking { configProvider.configFlow().first() }
        if (!config.isEnabled) {
            handledCrashLogs.close()
            Timber.i("Sentry is disabled by config!")
            return
        }

        sentryApi.start(config)

        // collect submitted handled crashes
        scope.launch {
            // After a close, the loop still drains buffered crashes and then ends.
            for ((throwable, description, sampleRate) in handledCrashLogs) {
                // The latest config is read per crash, so toggles take effect without calling
                // register again. A crash is reported only if all three checks pass.
                val currentConfig = configProvider.configFlow().first()
                if (!currentConfig.handledCrashTrackingEnabled) {
                    Timber.i("Handled crash reporting is disabled, dropping $throwable")
                    continue
                }

                if (!currentConfig.isCrashTrackingAllowedByUser) {
                    Timber.i("Crash reporting is disabled by user, dropping $throwable")
                    continue
                }

                if (currentConfig.crashTrackingType != CrashTrackingType.SENTRY) {
                    Timber.i(
                        "Crash tracking type is [${currentConfig.crashTrackingType}], dropping $throwable",
                    )
                    continue
                }

                sentryApi.report(
                    throwable = throwable,
                    description = description,
                    sampleRate = sampleRate,
                )
            }
        }
        // listen to config changes. When config is disabled then the channel that collects crash logs should be closed.
        scope.launch {
            // Closing is idempotent, so repeated disabled emissions are harmless. Re-enabling
            // later does not restart reporting.
            configProvider.configFlow().collectLatest { config ->
                if (!config.isEnabled) {
                    handledCrashLogs.close()
                    sentryApi.close()
                }
            }
        }
    }

    /**
     * Breadcrumbs bypass the queue and the config checks.
     */
    fun addBreadcrumb(breadcrumb: SentryBreadcrumb) {
        sentryApi.breadcrumb(SentryEventFactory.convertBreadcrumb(breadcrumb))
    }

    fun addBreadcrumb(breadcrumb: com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb) =
        addBreadcrumb(breadcrumb.toSentryBreadcrumb())

    /**
     * valueOf maps by enum name and throws IllegalArgumentException when a level or type name has
     * no Sentry counterpart.
     */
    fun addBreadcrumb(breadcrumb: GenericBreadcrumb) = addBreadcrumb(
        SentryBreadcrumb(
            level = SentryBreadcrumbLevel.valueOf(breadcrumb.level.name),
            timestamp = breadcrumb.timestamp,
            type = SentryBreadcrumbType.valueOf(breadcrumb.type.name),
            message = breadcrumb.message,
            category = breadcrumb.category,
            data = breadcrumb.data,
        ),
    )
}
