/*
 * Binds onSaveToCloudClicked on a MailViewFragment receiver as a five-argument function: a Long,
 * three nullable Strings and an Int, in the same order as the descriptor.
 */
package com.meltarix.portal.mailview.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentSetupAttachmentRecyclerViewClosure3(
    receiver: Any?,
) : FunctionReferenceImpl(
    5,
    receiver,
    MailViewFragment::class.java,
    "onSaveToCloudClicked",
    "onSaveToCloudClicked(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V",
    0,
), Function5<Long, String?, String?, String?, Int, Unit> {
    /**
     * Arguments go through unchanged; nulls are not filtered here.
     */
    override fun invoke(
        item1: Long,
        item2: String?,
        item3: String?,
        item4: String?,
        item5: Int,
    ) = (receiver as MailViewFragment).onSaveToCloudClicked(item1, item2, item3, item4, item5)
}
