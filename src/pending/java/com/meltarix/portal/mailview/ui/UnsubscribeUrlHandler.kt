package com.meltarix.portal.mailview.ui

/**
 * This class is responsible for handling unsubscribe URL requests.
 * It encapsulates the logic for interacting with the MailViewFragment to open a Chrome tab to
 * process the unsubscribe action.
 *
 * @property fragment The MailViewFragment instance that this handler is bound to.
 */
class UnsubscribeUrlHandler(val fragment: MailViewFragment) : (String) -> Unit {
    /**
     * This method is responsible for handling unsubscribe URL requests.
     * It takes a URL string as input and delegates the actual handling to the bound fragment.
     *
     * @param unsubscribeUrl The URL string to be processed for unsubscribing.
     */
    override fun invoke(unsubscribeUrl: String) {
        // The URL string is passed on without checks here, so an empty or malformed value reaches
        // the fragment unchanged.
        fragment.openUnsubscribeChromeTab(unsubscribeUrl)
    }
}
