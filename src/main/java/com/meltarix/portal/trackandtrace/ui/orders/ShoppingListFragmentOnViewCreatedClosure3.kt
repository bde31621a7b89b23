/*
 * Lets a caller holding only a (SmartInboxComponentInfo) -> Unit report that a carrier logo was
 * shown.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo

/**
 * Function reference for [ShoppingListFragment.onCarrierLogoDisplayed]
 */
internal class ShoppingListFragmentOnViewCreatedClosure3(
    private val fragment: ShoppingListFragment
) : (SmartInboxComponentInfo) -> Unit {

    override fun invoke(trackingInfo: SmartInboxComponentInfo) {
        // The tracking info is handed to the fragment unchanged.
        fragment.onCarrierLogoDisplayed(trackingInfo)
    }
}
