package com.meltarix.portal.mailview.ui

/**
 * Callbacks for tracking smart inbox page visibility.
 */
interface SmartInboxViewTrackingCallback {

    /**
     * called when the page becomes visible.
     */
    fun onPageVisible(): Boolean

    /**
     * called when the page becomes invisible.
     */
    fun onPageInvisible()
}
