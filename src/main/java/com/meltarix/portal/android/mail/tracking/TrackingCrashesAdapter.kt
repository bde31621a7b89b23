/*
 * Declares how tracking code records crash-report breadcrumbs; implementations decide where they
 * go.
 */
package com.meltarix.portal.android.mail.tracking

interface TrackingCrashesAdapter {

    companion object {
        const val DB_CURSOR_WHILE_LOOP = "dbCursorWhileLoop"
    }

    fun addBreadCrumb(
        message: String,
        category: String,
        data: Map<String, String> = emptyMap()
    )
}
