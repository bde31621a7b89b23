package com.meltarix.portal.mail.maillist.view

/**
 * Updates smart search availability in ViewModel.
 */
internal class SmartSearchFeatureUpdate(
    private val model: MailListFragmentViewModel,
) {

    /**
     * Passes the flag through to the ViewModel unchanged.
     */
    fun update(available: Boolean) {
        model.setSmartSearchFeatureAvailable(available)
    }
}
