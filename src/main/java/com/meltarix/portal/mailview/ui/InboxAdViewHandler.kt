package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.viewitem.InboxAdViewItem

/**
 * A lambda handler designed to process and initialize inbox advertisement views for
 * {@link InboxAdViewItem} instances. This class encapsulates the logic for configuring and
 * managing the display of inbox ads within a {@link MailViewFragment}.
 */
class InboxAdViewHandler(val fragment: MailViewFragment) : (InboxAdViewItem) -> Unit {
    /**
     * Initializes inbox ad views for a specific {@link InboxAdViewItem}.
     *
     * This method is responsible for setting up and displaying advertisement views within the mail
     * view fragment. It takes an [InboxAdViewItem] as input, which contains the necessary data and
     * configuration for the ad view.
     *
     * @param inboxAdViewItem The {@link InboxAdViewItem} containing the data required to initialize
     *   the inbox ad views.
     */
    override fun invoke(inboxAdViewItem: InboxAdViewItem) {
        // This only forwards the item; all ad view setup lives in the fragment. Each emitted item
        // triggers a fresh initialisation, so duplicate emissions initialise the views again.
        fragment.initInboxAdViews(inboxAdViewItem)
    }
}
