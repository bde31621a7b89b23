/*
 * Passes each received String straight to the fragment's openUnsubscribeChromeTab, as a
 * one-argument function.
 */
package com.meltarix.portal.ui.maildetails

internal class MailViewFragmentInitializeViewModelClosure1x11(private val fragment: MailViewFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.openUnsubscribeChromeTab(p1)
    }
}
