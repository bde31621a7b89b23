/*
 * Holds one analytics event: an optional content name, business event type, component path and
 * parent name, plus a list of extra tracking info. The constructor is private, so only code inside
 * this class can create instances.
 */
package com.meltarix.portal.apps.android.core.analytics.model

import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType

import kotlin.jvm.JvmInline

private typealias EventName = String

class AnalyticsEvent private constructor(
    val contentName: Name?,
    val type: BusinessEventType?,
    val componentPath: ComponentPath?,
    val parent: Name?,
    val extras: List<AdditionalTracking2Info>
) {

    /**
     * Value classes wrap a plain string, so the compiler rejects a name where a path is expected
     * while callers still hold only the string.
     */
    @JvmInline
    value class ComponentPath(
        val value: String
    )

    @JvmInline
    value class Name(
        val value: EventName
    )
}
