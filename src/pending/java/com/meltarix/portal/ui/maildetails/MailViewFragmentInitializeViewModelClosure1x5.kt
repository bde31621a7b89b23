/*
 * Passes each MailBodyItem unchanged to the fragment's displayBody, so the fragment method can be
 * used as a one-argument function.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.maildetails.viewitem.MailBodyItem

internal class MailViewFragmentInitializeViewModelClosure1x5(private val fragment: MailViewFragment) : Function1<MailBodyItem, Unit> {
    override fun invoke(p1: MailBodyItem) {
        fragment.displayBody(p1)
    }
}
