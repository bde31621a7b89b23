/*
 * Forwards each Boolean to the fragment's showDispositionNotification, adding no logic of its own.
 */
package com.meltarix.portal.ui.maildetails

internal class MailViewFragmentInitializeViewModelClosure1x9(private val fragment: MailViewFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.showDispositionNotification(p1)
    }
}
