package com.meltarix.portal.mail.maillist.view.upselling

/**
 * Receives the bottom sheet events so the host can react to viewing, the action, a dismissal and a
 * cancel after swiping.
 */
interface SwipeToUpsellBottomSheetDialogFragmentListener {

    /**
     * Triggered when the user view bottom sheet.
     */
    fun onSwipe2UpsellBottomSheetView()

    /**
     * Triggered when the user calls bottom sheet action.
     */
    fun onSwipe2UpsellBottomSheetAction()

    /**
     * Triggered when the user dismiss bottom sheet.
     */
    fun onSwipe2UpsellBottomSheetDismiss()

    /**
     * Triggered when the user swipes and cancels bottom sheet.
     */
    fun onSwipe2UpsellBottomSheetUserCancel()
}
