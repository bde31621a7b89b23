/*
 * Forwards a banner view to MailListFragment.showAdBanner; any other receiver type makes the cast
 * throw.
 */
package com.meltarix.portal.mail.maillist.view

import android.view.View

internal class MailListFragmentShowSmadiBannerViewClosure(
    private val receiver: Any
) : (View) -> Unit {
    override fun invoke(bannerView: View) {
        (receiver as MailListFragment).showAdBanner(bannerView)
    }
}
