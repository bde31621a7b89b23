/*
 * Fills each Sentry event in place with the release name, device and user identifiers, the app
 * identifier, heap figures, build and network tags, and values from registered contributors.
 * Existing device, app and user contexts are reused and updated. Existing tags and extras are
 * copied first, so new keys overwrite old ones with the same name.
 */
package com.meltarix.portal.trackingcrashes.sentry

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider
import com.meltarix.portal.trackingcrashes.sentry.provider.DeviceInformationProvider
import com.meltarix.portal.trackingcrashes.sentry.provider.MemoryInformationProvider
import io.sentry.SentryEvent
import io.sentry.protocol.App
import io.sentry.protocol.Device
import io.sentry.protocol.User

/**
 * Enriches [SentryEvent] instances with device, app, memory, network, and environment information.
 */
class SentryEventEnricher(
    private val applicationInfo: ApplicationInformationProvider,
    private val deviceInfo: DeviceInformationProvider,
    private val memoryInfo: MemoryInformationProvider,
    private val networkState: NetworkStateProvider,
    private val environment: SentryEnvironmentInfo,
    private val extrasContributorRegistry: SentryExtrasContributorRegistry,
) {

    fun enrich(event: SentryEvent) {
        // Taken once, so tags and extras come from the same contributor set even if the registry
        // changes meanwhile.
        val contributors = extrasContributorRegistry.snapshot()

        event.release = applicationInfo.versionName

        val device = event.contexts.device ?: Device()
        device.id = deviceInfo.getDeviceIdentifier()
        device.unknown = createDeviceMap()
        event.contexts.setDevice(device)

        val app = event.contexts.app ?: App()
        // Removes every ".debug" occurrence, so "x.y.debug" is reported as "x.y".
        app.appIdentifier = applicationInfo.packageName.replace(".debug", "")
        event.contexts.setApp(app)

        val user = event.user ?: User()
        user.id = deviceInfo.getDeviceIdentifier()
        event.user = user

        val tags = mutableMapOf<String, String>()
        event.tags?.let {
            tags.putAll(it)
        }

        tags["AppBrand"] = environment.flavor
        tags["VersionCode"] = environment.versionCode.toString()
        tags["NetworkType"] = SentryEventFactory.networkTypeTag(networkState)
        tags["Module"] = ModuleCrashDetector.getModuleNameForCrash(event)
        // Contributors run in set order, so a later one overwrites an earlier one's key. Any
        // contributor can also override the fixed tags above.
        contributors.forEach { tags.putAll(it.extraTags()) }
        event.tags = tags

        val extras = mutableMapOf<String, Any>()
        event.extras?.let {
            extras.putAll(it)
        }

        extras["BuildType"] = environment.buildType
        contributors.forEach { extras.putAll(it.extraFields()) }
        event.extras = extras
    }

    /**
     * Null formatter results become empty strings, so the map never holds null.
     */
    private fun createDeviceMap(): Map<String, Any> = mapOf(
        "FreeHeapMemory" to DigitalStorageFormatter.format(memoryInfo.getAvailableHeapSize(), decimals = 1).orEmpty(),
        "HeapSize" to DigitalStorageFormatter.format(memoryInfo.getMaxHeapSize(), decimals = 1).orEmpty(),
    )
}
