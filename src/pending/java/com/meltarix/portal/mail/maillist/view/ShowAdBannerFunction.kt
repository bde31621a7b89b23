/*
 * Exposes MailListFragment.showAdBanner as a one-argument function that takes the banner
 * background view, with arity 1 and the JVM signature describing that parameter.
 */
package com.meltarix.portal.mail.maillist.view

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowAdBannerFunction(receiver: Any) :
    FunctionReferenceImpl(1, receiver, MailListFragment::class.java,
        "showAdBanner", "showAdBanner(Landroid/view/View;)V", 0),
        Function1<View, Unit> {

    override fun invoke(bannerBackground: View) =
        (receiver as MailListFragment).showAdBanner(bannerBackground)

}
