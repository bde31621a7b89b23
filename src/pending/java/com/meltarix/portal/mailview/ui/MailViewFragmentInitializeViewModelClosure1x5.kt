/*
 * Turns a MailViewFragment receiver into a function that shows one MailBodyItem through
 * displayBody.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.MailBodyItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentInitializeViewModelClosure1x5(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MailViewFragment::class.java,
    "displayBody",
    "displayBody(Lcom/meltarix/portal/mailview/viewitem/MailBodyItem;)V",
    0,
), Function1<MailBodyItem, Unit> {
    /**
     * The cast runs on each call, so a wrong receiver fails only when invoked, not at
     * construction.
     */
    override fun invoke(item: MailBodyItem) = (receiver as MailViewFragment).displayBody(item)
}
