/*
 * Breadcrumb categories; constructors without an explicit type use DEFAULT.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model;

public enum BreadcrumbType {
    DEFAULT, HTTP, NAVIGATION, USER
}
