package com.meltarix.portal.android.lib.appmon.events

/**
 * An event for AppMon: a counted monitoring event, a counted error, or a set of measured durations.
 * The id is assigned when the event is stored before sending.
 */
sealed class AppMonEvent {
    var id: String? = null

    data class Monitoring(
        val event: MonitoringEventName,
        val extraProperties: Map<String, String> = emptyMap(),
        val increment: Int = 1,
    ) : AppMonEvent()

    data class Error(
        val error: ErrorEventName,
        val extraProperties: Map<String, String> = emptyMap(),
        val increment: Int = 1,
    ) : AppMonEvent()

    data class Measurement(
        val durations: Map<String, Long>,
        val extraProperties: Map<String, String> = emptyMap(),
    ) : AppMonEvent()
}
