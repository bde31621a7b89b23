package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.MailBodyItem

/**
 * A handler class designed to process {@link MailBodyItem} data for display within a MailViewFragment.
 * This class encapsulates the logic required to handle and render the body content of an email,
 * leveraging the capabilities of the provided {@link MailViewFragment}.
 *
 * @param fragment The {@link MailViewFragment} responsible for rendering and managing the email body
 *   display.
 */
class MailBodyHandler(val fragment: MailViewFragment) : (MailBodyItem) -> Unit {
    /**
     * Handles the display of the mail body item within the MailViewFragment.
     *
     * This method takes a [MailBodyItem] instance, encapsulating the content to be displayed,
     * and invokes [fragment.displayBody] to render it.
     *
     * @param mailBodyItem The [MailBodyItem] containing the email body content.
     */
    override fun invoke(mailBodyItem: MailBodyItem) {
        // The item is handed over unchanged. Every emission re-renders the body, so the caller
        // decides how often this runs.
        fragment.displayBody(mailBodyItem)
    }
}
