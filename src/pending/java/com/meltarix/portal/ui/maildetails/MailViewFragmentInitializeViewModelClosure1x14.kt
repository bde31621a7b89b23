/*
 * Sends each Int it is invoked with to the fragment's displayAttachmentErrorMessage, unchanged.
 */
package com.meltarix.portal.ui.maildetails

internal class MailViewFragmentInitializeViewModelClosure1x14(private val fragment: MailViewFragment) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        fragment.displayAttachmentErrorMessage(p1)
    }
}
