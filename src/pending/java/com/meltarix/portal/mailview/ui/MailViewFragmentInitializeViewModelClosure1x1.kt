/*
 * Observer callback that passes each MailViewItem it receives to the fragment's displayMail, with
 * no filtering or change.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.MailViewItem

internal class MailViewFragmentInitializeViewModelClosure1x1(
    private val fragment: MailViewFragment,
) : (MailViewItem) -> Unit {

    override fun invoke(item: MailViewItem) {
        fragment.displayMail(item)
    }
}
