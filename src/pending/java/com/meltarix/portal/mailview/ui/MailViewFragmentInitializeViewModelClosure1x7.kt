/*
 * Binds setLoadExternalContent on a MailViewFragment receiver as a (Boolean) -> Unit; the
 * descriptor (Z)V is the JVM form of one boolean parameter and no result.
 */
package com.meltarix.portal.mailview.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MailViewFragmentInitializeViewModelClosure1x7(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    MailViewFragment::class.java,
    "setLoadExternalContent",
    "setLoadExternalContent(Z)V",
    0,
), Function1<Boolean, Unit> {
    override fun invoke(item: Boolean) = (receiver as MailViewFragment).setLoadExternalContent(item)
}
