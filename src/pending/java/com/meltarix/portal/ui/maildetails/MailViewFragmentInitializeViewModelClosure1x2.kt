/*
 * Forwards each InboxAdViewItem to the fragment's initInboxAdViews, acting as a plain one-argument
 * function adapter.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.maildetails.viewitem.InboxAdViewItem

internal class MailViewFragmentInitializeViewModelClosure1x2(private val fragment: MailViewFragment) : Function1<InboxAdViewItem, Unit> {
    override fun invoke(p1: InboxAdViewItem) {
        fragment.initInboxAdViews(p1)
    }
}
