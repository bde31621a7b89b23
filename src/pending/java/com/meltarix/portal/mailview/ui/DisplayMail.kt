package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.MailViewItem

/**
 * Calls [MailViewFragment.displayMail] function, passing [MailViewItem] as a parameter.
 *
 * Should be created with a [fragment] containing the aforementioned function.
 */
private class DisplayMail(private val fragment: MailViewFragment) : (MailViewItem) -> Unit {
    /**
     * Runs on every emitted item, so displayMail must cope with being called repeatedly for the
     * same fragment.
     */
    override fun invoke(item: MailViewItem) = fragment.displayMail(item)
}
