/*
 * Swipe events for list rows; a completed swipe reports the row's layout position.
 */
package com.meltarix.portal.ui.maillist.view

interface MailSwipeHandlerCallback {
    fun onSwipeAbortedOrFinished()

    fun onSwiped(layoutPosition: Int)

    fun onSwipeStarted()
}
