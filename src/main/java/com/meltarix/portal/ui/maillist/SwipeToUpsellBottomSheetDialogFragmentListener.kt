/*
 * Callbacks the upsell bottom sheet sends to its host for view, action, close and cancel events.
 */
package com.meltarix.portal.ui.maillist

interface SwipeToUpsellBottomSheetDialogFragmentListener {

    fun onSwipeToUpsellBottomSheetAction()

    fun onSwipeToUpsellBottomSheetView()

    fun onSwipeToUpsellBottomSheetUserCancel()

    fun onSwipeToUpsellBottomSheetDismiss()
}
