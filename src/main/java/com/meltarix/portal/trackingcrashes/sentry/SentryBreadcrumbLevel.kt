package com.meltarix.portal.trackingcrashes.sentry

/**
 * Severity of the breadcrumb, ordered by increasing severity.
 */
enum class SentryBreadcrumbLevel {
    /**
     * Order matters: ordinal comparisons rank severity from DEBUG up to CRITICAL.
     */
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    CRITICAL,
}
