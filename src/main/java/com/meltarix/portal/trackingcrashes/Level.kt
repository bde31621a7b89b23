/*
 * Severity levels a GenericBreadcrumb can carry; it defaults to DEBUG.
 */
package com.meltarix.portal.trackingcrashes

enum class Level {
    DEBUG, INFO, WARNING, ERROR, CRITICAL
}
