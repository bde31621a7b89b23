/*
 * Wraps the fragment's onCarrierLogoDisplayed as a one-argument function value bound to that
 * fragment, so it can be passed wherever a callback taking SmartInboxComponentInfo is expected.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo

import kotlin.jvm.internal.FunctionReferenceImpl

class OnCarrierLogoDisplayedReference(fragment: ShoppingListFragment) : FunctionReferenceImpl(
    1,
    fragment,
    ShoppingListFragment::class.java,
    "onCarrierLogoDisplayed",
    "onCarrierLogoDisplayed(Lcom/meltarix/portal/android/mail/tracking2/model/SmartInboxComponentInfo;)V",
    0
),
    Function1<SmartInboxComponentInfo, Unit> {
    /**
     * The receiver is the fragment given to the constructor, so this cast holds.
     */
    override fun invoke(p1: SmartInboxComponentInfo) {
        (receiver as ShoppingListFragment).onCarrierLogoDisplayed(p1)
    }
}
