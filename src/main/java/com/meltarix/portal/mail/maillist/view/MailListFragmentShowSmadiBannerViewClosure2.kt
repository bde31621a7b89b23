/*
 * Calls hideAllSmadiBannerAds on the receiver, which must be a MailListFragment.
 */
package com.meltarix.portal.mail.maillist.view

internal class MailListFragmentShowSmadiBannerViewClosure2(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as MailListFragment).hideAllSmadiBannerAds()
    }
}
