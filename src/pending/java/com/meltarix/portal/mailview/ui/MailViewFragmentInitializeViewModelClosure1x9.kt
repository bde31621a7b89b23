/*
 * Binds showDispositionNotification on a MailViewFragment receiver so a Boolean can be passed
 * straight through as a (Boolean) -> Unit.
 */
package com.meltarix.portal.mailview.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentInitializeViewModelClosure1x9(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MailViewFragment::class.java,
    "showDispositionNotification",
    "showDispositionNotification(Z)V",
    0,
), Function1<Boolean, Unit> {
    override fun invoke(item: Boolean) = (receiver as MailViewFragment).showDispositionNotification(item)
}
