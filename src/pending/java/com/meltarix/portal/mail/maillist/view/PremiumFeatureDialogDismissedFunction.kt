/*
 * Binds the view model's onPremiumFeatureDialogDismissed as a no-argument callback; the $maillist
 * suffix in the signature is the JVM name of an internal member.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PremiumFeatureDialogDismissedFunction(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MailListFragmentViewModel::class.java,
        "onPremiumFeatureDialogDismissed",
        "onPremiumFeatureDialogDismissed\$maillist()V", 0),
    Function0<Unit> {

    override fun invoke() =
        (receiver as MailListFragmentViewModel).onPremiumFeatureDialogDismissed()
}
