/*
 * Forwards each action to the receiver, which must be the purchase view model or the cast throws.
 */
package com.meltarix.portal.android.inapppurchase.ui

internal class InAppPurchaseActivityOnCreateClosure1x1x1x1(private val receiver: Any) : (Action) -> Unit {
  override fun invoke(action: Action) {
    (receiver as InAppPurchaseViewModel).sendAction(action)
  }
}
