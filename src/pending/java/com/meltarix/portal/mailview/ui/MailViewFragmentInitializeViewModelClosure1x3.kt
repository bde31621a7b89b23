/*
 * Exposes MailViewFragment.handleKeyImportWidget, bound to one receiver, as a
 * (PublicKeyImportWidgetItem) -> Unit; the name and JVM descriptor passed to the base class
 * describe that target method.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.PublicKeyImportWidgetItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentInitializeViewModelClosure1x3(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MailViewFragment::class.java,
    "handleKeyImportWidget",
    "handleKeyImportWidget(Lcom/meltarix/portal/mailview/viewitem/PublicKeyImportWidgetItem;)V",
    0,
), Function1<PublicKeyImportWidgetItem, Unit> {
    /**
     * Throws if receiver is not a MailViewFragment.
     */
    override fun invoke(item: PublicKeyImportWidgetItem) =
        (receiver as MailViewFragment).handleKeyImportWidget(item)
}
