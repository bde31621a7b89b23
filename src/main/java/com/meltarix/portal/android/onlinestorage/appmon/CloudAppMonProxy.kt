/*
 * Forwards AppMon events to the wrapped AppMon only while the monitoring config reports AppMon as
 * enabled, and drops them otherwise. The flag is read on every call, so a change to it applies to
 * the next event.
 */
package com.meltarix.portal.android.onlinestorage.appmon

import com.meltarix.portal.android.lib.appmon.AppMon
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName
import com.meltarix.portal.android.lib.appmon.events.SingleDurationEvent
import com.meltarix.portal.android.onlinestorage.config.MonitoringConfig

class CloudAppMonProxy(private val appMon: AppMon, private val monitoringConfig: MonitoringConfig) {

    fun sendEvent(eventName: ErrorEventName) {
        if (monitoringConfig.isAppMonEnabled) {
            appMon.sendEvent(eventName)
        }
    }

    fun sendEvent(eventName: MonitoringEventName) {
        if (monitoringConfig.isAppMonEnabled) {
            appMon.sendEvent(eventName)
        }
    }

    /**
     * Duration events are gated the same way, so a measured duration is discarded when AppMon is
     * disabled.
     */
    fun sendEvent(duration: SingleDurationEvent) {
        if (monitoringConfig.isAppMonEnabled) {
            appMon.sendEvent(duration)
        }
    }
}
