/*
 * Wraps the fragment so each Boolean passed in reaches showDispositionNotificationHandled
 * unchanged.
 */
package com.meltarix.portal.ui.maildetails

internal class MailViewFragmentInitializeViewModelClosure1x10(private val fragment: MailViewFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.showDispositionNotificationHandled(p1)
    }
}
