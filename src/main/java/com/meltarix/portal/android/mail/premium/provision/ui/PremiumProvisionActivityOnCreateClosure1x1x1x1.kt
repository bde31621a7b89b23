/*
 * Adapts the view model into a function value, so a caller holding only an action callback can
 * hand each action to processAction.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

/*
 * Forwards UI actions to the view model.
 */
internal class PremiumProvisionActivityOnCreateClosure1x1x1x1(
    private val viewModel: PremiumProvisionViewModel
) : (PremiumProvisionViewModel.PremiumProvisionAction) -> Unit {
    override fun invoke(action: PremiumProvisionViewModel.PremiumProvisionAction) {
        viewModel.processAction(action)
    }
}
