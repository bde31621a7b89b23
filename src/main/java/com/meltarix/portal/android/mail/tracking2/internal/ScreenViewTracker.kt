/*
 * Hands out screen view IDs: each new random UUID string replaces the stored current one for later
 * reuse, and a fixed placeholder is also offered.
 */
package com.meltarix.portal.android.mail.tracking2.internal

import java.util.UUID

internal class ScreenViewTracker {

    private var screenViewId: String? = null

    /**
     * Asking to reuse the ID before any new one was made throws IllegalStateException.
     */
    fun getScreenViewId(startNew: Boolean): String =
        when {
            startNew -> {
                UUID.randomUUID().toString().also {
                    screenViewId = it
                }
            }
            else -> checkNotNull(screenViewId) {
                "Existing screenViewId is requested, but no screen views were tracked yet"
            }
        }

    fun getDummyScreenViewId(): String = DUMMY_SCREEN_VIEW_ID

    companion object {
        private const val DUMMY_SCREEN_VIEW_ID = "dummy-screenViewId"
    }
}
