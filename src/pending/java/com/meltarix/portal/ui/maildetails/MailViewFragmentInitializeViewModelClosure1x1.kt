/*
 * Adapts the fragment into a one-argument function that forwards each MailViewItem to displayMail.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.maildetails.viewitem.MailViewItem

internal class MailViewFragmentInitializeViewModelClosure1x1(private val fragment: MailViewFragment) : Function1<MailViewItem, Unit> {
    override fun invoke(p1: MailViewItem) {
        fragment.displayMail(p1)
    }
}
