/*
 * Provides debug drawer calls that do nothing; isDrawerOpen always returns false.
 */
package com.meltarix.portal.ui.preferences

object DebugDrawerController {
    fun attach(activity: GeneralSettingsActivity, rootViewId: Int, openOnStart: Boolean) {
        // no-op
    }

    fun isDrawerOpen(): Boolean = false

    fun closeDrawer() {
        // no-op
    }
}
