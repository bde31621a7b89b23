/*
 * Adds release, device, app and user context to an outgoing Sentry event, using the version and
 * package name from ApplicationInformationProvider and heap figures from
 * MemoryInformationProvider.
 */
package com.meltarix.portal.trackingcrashes.sentry

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider
import com.meltarix.portal.trackingcrashes.sentry.provider.MemoryInformationProvider
import io.sentry.SentryEvent
import io.sentry.protocol.App
import io.sentry.protocol.Device
import io.sentry.protocol.User

class SentryCustomEventBuilderHelper(
    private val applicationInformationProvider: ApplicationInformationProvider,
    private val memoryInformationProvider: MemoryInformationProvider,
) {

    fun getVersionNameTag(): String {
        return applicationInformationProvider.versionName
    }

    /**
     * Existing device, app and user contexts are reused when present and created otherwise; the
     * given device id becomes both the device id and the user id, so users are identified per
     * device.
     */
    fun enrichEvent(sentryEvent: SentryEvent, deviceId: String?) {
        sentryEvent.release = getVersionNameTag()
        var device = sentryEvent.contexts.device
        if (device == null) {
            device = Device()
        }
        device.id = deviceId
        // Replaces any unknown entries already on the device context with just the two heap
        // values.
        device.unknown = createDeviceMap()
        sentryEvent.contexts.device = device
        var app = sentryEvent.contexts.app
        if (app == null) {
            app = App()
        }
        // Removes every .debug occurrence, so a package name a.b.debug is reported as a.b.
        app.appIdentifier = applicationInformationProvider.packageName.replace("\\.debug".toRegex(), "")
        sentryEvent.contexts.app = app
        var user = sentryEvent.user
        if (user == null) {
            user = User()
        }
        user.id = deviceId
        sentryEvent.user = user
    }

    private fun createDeviceMap(): Map<String, Any> {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["FreeHeapMemory"] = DigitalStorageFormatter.format(memoryInformationProvider.availableHeapSize, decimals = 1)
        map["HeapSize"] = DigitalStorageFormatter.format(memoryInformationProvider.maxHeapSize, decimals = 1)
        return map
    }
}
