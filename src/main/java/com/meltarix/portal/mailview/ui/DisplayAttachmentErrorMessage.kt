package com.meltarix.portal.mailview.ui

/**
 * Calls required [MailViewFragment.displayAttachmentErrorMessage] function, passing [Int] as a
 * parameter.
 *
 * Should be created with a [fragment] containing the aforementioned function.
 */
private class DisplayAttachmentErrorMessage(private val fragment: MailViewFragment) : (Int) -> Unit {
    /**
     * The value is a string resource id, not a message text or a count.
     */
    override fun invoke(messageRes: Int) = fragment.displayAttachmentErrorMessage(messageRes)
}
