/*
 * Holds stateless translations between the app's tracking types and the Sentry SDK. It converts
 * generic breadcrumbs, builds events for handled exceptions and turns connectivity into a
 * network-type tag. It also applies the crash-tracking config to the SDK options and decides which
 * breadcrumbs the beforeBreadcrumb hook in SentryCrashManager discards. Everything here acts only
 * on its arguments, so any SDK callback can call it.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.telephony.TelephonyManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Level
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import io.sentry.Breadcrumb
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.protocol.Message

object SentryHelper {

    /**
     * Copies the timestamp, message, category and every data entry unchanged; level and type go
     * through the exhaustive mappings below, so adding an enum constant to Level or Type breaks
     * compilation until it is mapped.
     */
    fun convertBreadcrumb(genericBreadcrumb: GenericBreadcrumb): Breadcrumb {
        return Breadcrumb(genericBreadcrumb.timestamp).apply {
            level = mapGenericToSentryLevel(genericBreadcrumb.level)
            type = mapGenericToSentryType(genericBreadcrumb.type)
            message = genericBreadcrumb.message
            category = genericBreadcrumb.category
            genericBreadcrumb.data.forEach { entry ->
                this.setData(entry.key, entry.value)
            }
        }
    }

    private fun mapGenericToSentryLevel(level: Level): SentryLevel {
        return when (level) {
            Level.DEBUG -> SentryLevel.DEBUG
            Level.INFO -> SentryLevel.INFO
            Level.WARNING -> SentryLevel.WARNING
            Level.ERROR -> SentryLevel.ERROR
            // CRITICAL is the only generic level that maps to FATAL.
            Level.CRITICAL -> SentryLevel.FATAL
        }
    }

    private fun mapGenericToSentryType(type: Type): String {
        return when (type) {
            Type.DEFAULT -> "default"
            Type.HTTP -> "http"
            Type.NAVIGATION -> "navigation"
            Type.USER -> "user"
        }
    }

    /**
     * Builds a custom SentryEvent for a handled crash, carrying its description and occurrence count.
     */
    fun createSentryEvent(throwable: Throwable, description: String?, eventCount: Long): SentryEvent {
        // The throwable stays attached to the event, while the message is the throwable's own
        // message, which may be null; the WARNING level keeps it below FATAL, so
        // storeLastCrashTime does not record it as a crash.
        val event = SentryEvent(throwable)
        val message = Message()
        message.message = throwable.message
        event.message = message
        event.level = SentryLevel.WARNING
        description?.let {
            event.setTag("description", it)
            event.setExtra("HandledCrashDescription", it)
        }
        // The count comes from SentryThrottling and is attached even when no description was
        // given.
        event.setExtra("HandledCrashCount", eventCount)
        return event
    }

    fun getNetworkTypeTag(connectivityManagerWrapper: ConnectivityManagerWrapper): String {
        // Checks run in order, so a device with no internet reports no_connection even if Wi-Fi is
        // up, and Wi-Fi wins over mobile data when both are reported.
        return when {
            !connectivityManagerWrapper.isConnectedToInternet -> "no_connection"
            connectivityManagerWrapper.hasWifi() -> "WIFI"
            connectivityManagerWrapper.hasMobileInternet() -> decodeMobileNetworkType(connectivityManagerWrapper.activeNetworkType)
            else -> "unknown"
        }
    }

    fun setOptions(crashTrackingConfig: CrashTrackingConfig, options: SentryAndroidOptions) {
        // The DSN tells the SDK where to send the events to.
        options.dsn = crashTrackingConfig.sentryDsn

        // An Environment helps you understand the state of your release in the context of your application development cycle.
        options.environment = "live"

        options.isEnableUserInteractionTracing = crashTrackingConfig.tracing.userInteraction
        options.isEnableAutoActivityLifecycleTracing = crashTrackingConfig.tracing.autoActivityLifecycle
        // Sampling rates pass straight through; the error sampleRate filters events inside the SDK
        // on top of the per-call sampleRate in submitHandledCrash.
        options.sampleRate = crashTrackingConfig.sampling.error
        options.profilesSampleRate = crashTrackingConfig.sampling.profile
        options.tracesSampleRate = crashTrackingConfig.sampling.trace
        options.isAttachScreenshot = crashTrackingConfig.attachment.screenshot
        options.isAttachViewHierarchy = crashTrackingConfig.attachment.viewHierarchy
        options.isEnableNetworkEventBreadcrumbs = crashTrackingConfig.breadcrumbs.networkEvent
        options.isEnableActivityLifecycleBreadcrumbs = crashTrackingConfig.breadcrumbs.activityLifecycle
        options.isEnableAppLifecycleBreadcrumbs = crashTrackingConfig.breadcrumbs.appLifecycle
        options.isEnableSystemEventBreadcrumbs = crashTrackingConfig.breadcrumbs.systemEvent
        options.isEnableAppComponentBreadcrumbs = crashTrackingConfig.breadcrumbs.appComponent
        options.isEnableUserInteractionBreadcrumbs = crashTrackingConfig.breadcrumbs.userInteraction

        // This will capture ERROR+ as breadcrumbs and FATAL as Sentry Events
        options.addIntegration(SentryTimberIntegration(minEventLevel = SentryLevel.FATAL, minBreadcrumbLevel = SentryLevel.ERROR))
    }

    private fun is2gNetwork(networkType: Int): Boolean {
        return (networkType == TelephonyManager.NETWORK_TYPE_GPRS
            || networkType == TelephonyManager.NETWORK_TYPE_EDGE
            || networkType == TelephonyManager.NETWORK_TYPE_CDMA)
    }

    private fun isHsdpa(networkType: Int): Boolean {
        return networkType == TelephonyManager.NETWORK_TYPE_HSDPA
            || networkType == TelephonyManager.NETWORK_TYPE_HSPA
            || networkType == TelephonyManager.NETWORK_TYPE_HSUPA
            || networkType == TelephonyManager.NETWORK_TYPE_HSPAP
    }

    private fun is3gNetwork(networkType: Int): Boolean {
        return networkType == TelephonyManager.NETWORK_TYPE_UMTS
            || isHsdpa(networkType)
    }

    /**
     * Only GPRS, EDGE, CDMA, UMTS, the HSPA family and LTE are named; any other value, such as NR,
     * yields unknown.
     */
    private fun decodeMobileNetworkType(networkType: Int): String {
        return when {
            is2gNetwork(networkType) -> "2G"
            is3gNetwork(networkType) -> "3G"
            networkType == TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            else -> "unknown"
        }
    }

    fun shouldDropBreadcrumb(breadcrumb: Breadcrumb): Boolean {
        val isHttp = breadcrumb.type == "http"
        // Category matching is exact and case-sensitive, so a breadcrumb with category timber
        // would be kept, while an HTTP breadcrumb is dropped whatever its category.
        val isFromLogging = breadcrumb.category in listOf("Logcat", "Timber")
        return isHttp || isFromLogging
    }
}
