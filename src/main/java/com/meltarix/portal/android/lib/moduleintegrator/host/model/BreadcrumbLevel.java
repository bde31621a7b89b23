/*
 * Severity levels a breadcrumb can carry, from DEBUG up to CRITICAL.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model;

public enum BreadcrumbLevel {
    DEBUG, INFO, WARNING, ERROR, CRITICAL
}
