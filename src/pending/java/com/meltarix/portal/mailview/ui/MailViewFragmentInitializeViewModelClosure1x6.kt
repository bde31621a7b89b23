/*
 * Binds displayPgpSignature on a MailViewFragment receiver as a (PgpSignatureViewItem) -> Unit,
 * with arity 1 matching the descriptor's single parameter.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.PgpSignatureViewItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentInitializeViewModelClosure1x6(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MailViewFragment::class.java,
    "displayPgpSignature",
    "displayPgpSignature(Lcom/meltarix/portal/mailview/viewitem/PgpSignatureViewItem;)V",
    0,
), Function1<PgpSignatureViewItem, Unit> {
    /**
     * Each item goes straight to the fragment; nothing is stored here.
     */
    override fun invoke(item: PgpSignatureViewItem) = (receiver as MailViewFragment).displayPgpSignature(item)
}
