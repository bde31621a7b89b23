package com.meltarix.portal.trackingcrashes.sentry

import java.util.Date

/**
 * A breadcrumb to be recorded with Sentry.
 */
data class SentryBreadcrumb(
    /**
     * Severity of the event.
     */
    val level: SentryBreadcrumbLevel,
    /**
     * Timestamp of the event.
     */
    val timestamp: Date,
    /**
     * Type of the breadcrumb.
     */
    val type: SentryBreadcrumbType,
    /**
     * Message of the breadcrumb.
     */
    val message: String,
    /**
     * Breadcrumb category.
     */
    val category: String,
    /**
     * Optional additional data for the breadcrumb.
     */
    val data: Map<String, String> = emptyMap(),

    )
