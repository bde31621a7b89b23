/*
 * Wraps MailListFragment.hideAllSmadiBannerAds as a no-argument function value, and each invoke
 * casts the bound receiver, so a receiver of another type throws ClassCastException.
 */
package com.meltarix.portal.mail.maillist.view

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HideAllSmadiBannerAdsFunction(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MailListFragment::class.java, "hideAllSmadiBannerAds", "hideAllSmadiBannerAds()V", 0),
    Function0<Unit> {

    override fun invoke() =
        (receiver as MailListFragment).hideAllSmadiBannerAds()
}
