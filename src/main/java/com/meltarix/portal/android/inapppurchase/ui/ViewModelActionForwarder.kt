/*
 * Adapts the new in-app purchase view model into a plain (Action) -> Unit callback that passes
 * every action straight to onAction.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.Action
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.NewInAppPurchaseViewModel

internal class ViewModelActionForwarder(private val viewModel: NewInAppPurchaseViewModel) : (Action) -> Unit {
    override fun invoke(action: Action) {
        viewModel.onAction(action)
    }
}
