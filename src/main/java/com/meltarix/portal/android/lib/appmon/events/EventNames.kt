package com.meltarix.portal.android.lib.appmon.events

/** Name of a monitoring event as AppMon counts it. */
data class MonitoringEventName(val name: String)

/** Name of an error event as AppMon counts it. */
data class ErrorEventName(val name: String)

/** One measured duration in milliseconds under its label. */
data class SingleDurationEvent(val name: String, val value: Long)
