/*
 * Shorthand functions that wrap raw strings as event names or component paths.
 */
package com.meltarix.portal.apps.android.core.analytics.model

fun named(value: String): AnalyticsEvent.Name = AnalyticsEvent.Name(value)

fun path(value: String): AnalyticsEvent.ComponentPath = AnalyticsEvent.ComponentPath(value)
