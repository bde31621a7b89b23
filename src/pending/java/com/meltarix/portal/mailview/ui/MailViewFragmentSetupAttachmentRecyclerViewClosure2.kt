/*
 * Binds onSaveToFileClicked on a MailViewFragment receiver as a (Long, Int) -> Unit, matching the
 * descriptor (JI)V: a long, then an int.
 */
package com.meltarix.portal.mailview.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentSetupAttachmentRecyclerViewClosure2(
    receiver: Any?,
) : FunctionReferenceImpl(
    2,
    receiver,
    MailViewFragment::class.java,
    "onSaveToFileClicked",
    "onSaveToFileClicked(JI)V",
    0,
), Function2<Long, Int, Unit> {
    override fun invoke(item1: Long, item2: Int) =
        (receiver as MailViewFragment).onSaveToFileClicked(item1, item2)
}
