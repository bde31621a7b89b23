package com.meltarix.portal.appmon

import com.meltarix.portal.android.lib.appmon.AppMon
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName
import com.meltarix.portal.android.lib.appmon.events.SingleDurationEvent
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppMonConfig
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gate in front of AppMon for the mail app: an event is sent only while the remote AppMon config
 * has monitoring enabled. The config is read on the given scope for each event, so callers never
 * block and a config change applies to the next event.
 */
class MailAppMonProxy(
    private val appMon: AppMon,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val scope: CoroutineScope,
) : Monitoring {

    fun sendEvent(eventName: MonitoringEventName) {
        sendEvent(AppMonEvent.Monitoring(eventName))
    }

    fun sendEvent(eventName: ErrorEventName) {
        sendEvent(AppMonEvent.Error(eventName))
    }

    /**
     * An error event carrying the failure's message as its "reason" property.
     */
    fun sendEvent(eventName: ErrorEventName, reason: String?) {
        sendEvent(AppMonEvent.Error(eventName, reason?.let { mapOf("reason" to it) } ?: emptyMap()))
    }

    fun sendEvent(singleDurationEvent: SingleDurationEvent) {
        sendEvent(AppMonEvent.Measurement(mapOf(singleDurationEvent.name to singleDurationEvent.value)))
    }

    override fun sendEvent(event: AppMonEvent) {
        scope.launch {
            val enabled = runCatching {
                remoteConfigsRepository.get().getAppConfig(AppMonConfig::class).isAppMonEnabled
            }.getOrElse {
                // Without a defined config the default of AppMonConfig applies.
                Timber.w(it, "AppMon config unavailable")
                AppMonConfig().isAppMonEnabled
            }
            if (enabled) {
                appMon.sendEvent(event)
            }
        }
    }
}
