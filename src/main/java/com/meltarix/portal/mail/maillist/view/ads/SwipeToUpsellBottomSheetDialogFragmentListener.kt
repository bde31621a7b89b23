/*
 * Callbacks the swipe-to-upsell bottom sheet sends to its host: sheet shown, action chosen, dialog
 * cancelled, close tapped.
 */
package com.meltarix.portal.mail.maillist.view.ads

interface SwipeToUpsellBottomSheetDialogFragmentListener {

    fun onSwipeToUpsellBottomSheetView()

    fun onSwipeToUpsellBottomSheetAction()

    fun onSwipeToUpsellBottomSheetDismiss()

    fun onSwipeToUpsellBottomSheetUserCancel()
}
