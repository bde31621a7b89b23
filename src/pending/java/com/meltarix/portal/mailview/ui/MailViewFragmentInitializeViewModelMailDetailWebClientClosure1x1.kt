/*
 * Binds showLongSnackBar on a MailViewFragment receiver as an (Int) -> Unit; the descriptor (I)V
 * means one int parameter and no return value.
 */
package com.meltarix.portal.mailview.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentInitializeViewModelMailDetailWebClientClosure1x1(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MailViewFragment::class.java,
    "showLongSnackBar",
    "showLongSnackBar(I)V",
    0,
), Function1<Int, Unit> {
    override fun invoke(item: Int) = (receiver as MailViewFragment).showLongSnackBar(item)
}
