/*
 * Analytics event record with an internal constructor; named and path wrap plain strings into its
 * inline Name and ComponentPath types.
 */
package com.meltarix.portal.android.mail.tracking2.model

import kotlin.jvm.JvmInline

data class AnalyticsEvent internal constructor(
    val contentName: Name?,
    val type: BusinessEventType?,
    val componentPath: ComponentPath?,
    val parent: Name?,
    val applicationArea: ApplicationArea?,
    val extras: List<AdditionalTracking2Info>,
) {

    /**
     * Prints each field's inner value rather than its wrapper, and null for absent fields.
     */
    override fun toString(): String =
        "AnalyticsEvent(contentName=${contentName?.value}, type=${type?.value}, " +
            "componentPath=${componentPath?.value}, parent=${parent?.value}, " +
            "applicationArea=${applicationArea?.value}, extras=$extras)"

    @JvmInline
    value class Name(val value: String)

    /**
     *  - The hierarchical path to the component where an event occurs.
     */
    @JvmInline
    value class ComponentPath(val value: String)
}

/**
 * Shorthand for wrapping a string as an event name.
 */
fun named(value: String): AnalyticsEvent.Name = AnalyticsEvent.Name(value)

/**
 * Shorthand for wrapping a component path.
 */
fun path(value: String): AnalyticsEvent.ComponentPath = AnalyticsEvent.ComponentPath(value)
