/*
 * Holds constants shared across the authentication feature.
 */
package com.meltarix.portal.authentication

object ModuleConstants {
    /**
     * Category label for breadcrumbs.
     */
    const val BREADCRUMB_CATEGORY = "Authentication"
}
