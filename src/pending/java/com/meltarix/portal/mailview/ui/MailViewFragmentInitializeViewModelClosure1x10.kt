/*
 * Passes the handled flag for a disposition notification unchanged to the fragment's
 * showDispositionNotificationHandled.
 */
package com.meltarix.portal.mailview.ui

internal class MailViewFragmentInitializeViewModelClosure1x10(
    private val fragment: MailViewFragment,
) : (Boolean) -> Unit {

    override fun invoke(handled: Boolean) {
        fragment.showDispositionNotificationHandled(handled)
    }
}
