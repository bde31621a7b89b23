/*
 * Supplies the activity's default view model factory each time it is invoked, for use as a lazy
 * factory producer.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class InAppPurchaseActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
