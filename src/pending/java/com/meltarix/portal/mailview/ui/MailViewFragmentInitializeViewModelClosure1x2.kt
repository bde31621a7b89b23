/*
 * Binds MailViewFragment.initInboxAdViews to a given receiver as a one-argument function, so it
 * can be passed wherever an (InboxAdViewItem) -> Unit is expected.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentInitializeViewModelClosure1x2(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MailViewFragment::class.java,
    "initInboxAdViews",
    "initInboxAdViews(Lcom/meltarix/portal/mailview/viewitem/InboxAdViewItem;)V",
    0,
), Function1<InboxAdViewItem, Unit> {
    /**
     * The cast fails if receiver is null or not a MailViewFragment.
     */
    override fun invoke(item: InboxAdViewItem) = (receiver as MailViewFragment).initInboxAdViews(item)
}
