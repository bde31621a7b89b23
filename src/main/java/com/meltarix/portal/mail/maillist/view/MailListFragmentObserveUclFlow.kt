package com.meltarix.portal.mail.maillist.view

/**
 * Observes the UCL flow of the view model.
 */
internal fun MailListFragment.startObservingUclFlow() {
    // Starts observation through the view model; the fragment holds no state here.
    viewModel.observeUclFlow()
}
