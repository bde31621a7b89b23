/*
 * Forwards an unsubscribe URL string to the fragment's openUnsubscribeChromeTab without checking
 * or changing it.
 */
package com.meltarix.portal.mailview.ui

internal class MailViewFragmentInitializeViewModelClosure1x11(
    private val fragment: MailViewFragment,
) : (String) -> Unit {

    override fun invoke(url: String) {
        fragment.openUnsubscribeChromeTab(url)
    }
}
