package com.meltarix.portal.android.mail.tracking2.dsl

import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder

/**
 * Public entry point for the event DSL
 *
 * Usage example:
 *
 * ```
 * logEvent {
 *    this.type = EventType.EVENT
 *    clientEventId = 4041
 * }
 * ```
 */
fun Analytics.logEvent(scope: AnalyticsScope.() -> Unit) {
    // A fresh builder per call keeps fields set in one event from leaking into the next.
    val eventBuilder = AnalyticsEventBuilder()
    eventBuilder.scope()
    // The scope has fully run before build, so build sees every value the block assigned.
    logEvent(eventBuilder.build())
}
