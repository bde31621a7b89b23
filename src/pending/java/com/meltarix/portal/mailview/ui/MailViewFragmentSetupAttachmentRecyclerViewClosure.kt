/*
 * Binds MailViewFragment.onItemClicked as a five-argument function taking three Longs and two
 * Strings; the descriptor's JJJ marks the three long parameters.
 */
package com.meltarix.portal.mailview.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentSetupAttachmentRecyclerViewClosure(
    receiver: Any?,
) : FunctionReferenceImpl(
    5,
    receiver,
    MailViewFragment::class.java,
    "onItemClicked",
    "onItemClicked(JJJLjava/lang/String;Ljava/lang/String;)V",
    0,
), Function5<Long, Long, Long, String?, String, Unit> {
    /**
     * Only the fourth argument may be null; all five pass through in order.
     */
    override fun invoke(
        item1: Long,
        item2: Long,
        item3: Long,
        item4: String?,
        item5: String,
    ) = (receiver as MailViewFragment).onItemClicked(item1, item2, item3, item4, item5)
}
