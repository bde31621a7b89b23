/*
 * Passes each Boolean it is invoked with to the view model as smart search availability.
 */
package com.meltarix.portal.mail.maillist.view

class MailListFragmentViewModelClosure2x1(private val viewModel: MailListFragmentViewModel) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        viewModel.setSmartSearchFeatureAvailable(value)
    }
}
