/*
 * Builds handled-crash events as warnings, maps the app's own breadcrumb model onto Sentry
 * breadcrumbs, filters out HTTP and log breadcrumbs, and turns the network state into a tag value.
 * The enricher calls networkTypeTag. The private mappers and network-type checks serve only the
 * public methods in this object.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.telephony.TelephonyManager
import io.sentry.Breadcrumb
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message

/**
 * Factory for creating and converting Sentry events and breadcrumbs.
 */
internal object SentryEventFactory {

    fun createSentryEvent(
        throwable: Throwable,
        description: String?,
        eventCount: Long,
    ): SentryEvent {
        // The throwable's message, which may be null, becomes the event message, and the level is
        // always WARNING whatever the throwable is.
        val event = SentryEvent(throwable).apply {
            message = Message().apply { message = throwable.message }
            level = SentryLevel.WARNING
        }

        // A null description adds neither the tag nor the extra.
        description?.let {
            event.setTag("description", it)
            event.setExtra("HandledCrashDescription", it)
        }

        // eventCount is stored as a Long extra exactly as given, even if it is zero or negative.
        event.setExtra("HandledCrashCount", eventCount)

        return event
    }

    fun convertBreadcrumb(breadcrumb: SentryBreadcrumb): Breadcrumb {
        val sentryBreadcrumb = Breadcrumb(breadcrumb.timestamp)

        sentryBreadcrumb.level = breadcrumb.level.toSentryLevel()
        sentryBreadcrumb.type = breadcrumb.type.toSentryType()
        sentryBreadcrumb.message = breadcrumb.message
        sentryBreadcrumb.category = breadcrumb.category

        breadcrumb.data.forEach { (key, value) ->
            sentryBreadcrumb.setData(key, value)
        }

        return sentryBreadcrumb
    }

    fun shouldDropBreadcrumb(breadcrumb: Breadcrumb): Boolean {
        // True for type "http" or for category exactly "Logcat" or "Timber", and the match is
        // case-sensitive.
        return breadcrumb.type == "http" || breadcrumb.category in listOf("Logcat", "Timber")
    }

    fun networkTypeTag(networkState: NetworkStateProvider): String {
        // Checks run in order: no internet wins over any radio, and Wi-Fi wins over mobile, so a
        // device with both reports "WIFI".
        return when {
            !networkState.isConnectedToInternet() -> "no_connection"
            networkState.hasWifi() -> "WIFI"
            networkState.hasMobileInternet() -> networkState.activeNetworkType().decodeMobileNetworkType()
            else -> "unknown"
        }
    }

    private fun SentryBreadcrumbType.toSentryType(): String = when (this) {
        SentryBreadcrumbType.DEFAULT -> "default"
        SentryBreadcrumbType.HTTP -> "http"
        SentryBreadcrumbType.NAVIGATION -> "navigation"
        SentryBreadcrumbType.USER -> "user"
    }

    private fun SentryBreadcrumbLevel.toSentryLevel(): SentryLevel = when (this) {
        SentryBreadcrumbLevel.DEBUG -> SentryLevel.DEBUG
        SentryBreadcrumbLevel.INFO -> SentryLevel.INFO
        SentryBreadcrumbLevel.WARNING -> SentryLevel.WARNING
        SentryBreadcrumbLevel.ERROR -> SentryLevel.ERROR
        // CRITICAL has no Sentry level of the same name and maps to FATAL.
        SentryBreadcrumbLevel.CRITICAL -> SentryLevel.FATAL
    }

    /**
     * Example: NETWORK_TYPE_HSPA gives "3G" through isHsdpa, and any type not listed in these
     * checks gives "unknown".
     */
    private fun Int.decodeMobileNetworkType(): String = when {
        is2gNetwork(this) -> "2G"
        is3gNetwork(this) -> "3G"
        this == TelephonyManager.NETWORK_TYPE_LTE -> "4G"
        else -> "unknown"
    }

    private fun is3gNetwork(networkType: Int) = networkType == TelephonyManager.NETWORK_TYPE_UMTS ||
        isHsdpa(networkType)

    private fun is2gNetwork(networkType: Int) = when (networkType) {
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_GPRS,
        TelephonyManager.NETWORK_TYPE_CDMA,
        -> true

        else -> false
    }

    private fun isHsdpa(networkType: Int): Boolean = when (networkType) {
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSPA,
        -> true

        else -> false
    }
}
