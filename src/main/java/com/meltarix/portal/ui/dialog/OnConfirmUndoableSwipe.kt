/*
 * Callbacks that abort or confirm a swiped mail's deletion, by mail id.
 */
package com.meltarix.portal.ui.dialog

interface OnConfirmUndoableSwipe {
    fun abortDeletion(mailId: Long)
    fun swipeConfirmed(mailId: Long)
}
