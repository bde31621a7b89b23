/*
 * Passes each Boolean it receives to the fragment's setLoadExternalContent, unchanged.
 */
package com.meltarix.portal.ui.maildetails

internal class MailViewFragmentInitializeViewModelClosure1x7(private val fragment: MailViewFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.setLoadExternalContent(p1)
    }
}
