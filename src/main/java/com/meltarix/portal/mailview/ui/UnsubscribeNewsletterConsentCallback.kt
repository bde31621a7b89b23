package com.meltarix.portal.mailview.ui

/**
 * Callback to be implemented by the parent fragment/ activity for UnsubscribeConsentDialogFragment.
 */
interface UnsubscribeNewsletterConsentCallback {

    /**
     * Called when the user chooses to mark the mail as spam.
     */
    fun markAsSpamAnyway()

    /**
     * Called when the user confirms unsubscribing from the newsletter.
     */
    fun unsubscribeFromNewsletter()
}
