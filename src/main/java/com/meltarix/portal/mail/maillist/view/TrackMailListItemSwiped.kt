package com.meltarix.portal.mail.maillist.view

/**
 * Sends the custom tracking URL for a swiped mail list item
 */

private suspend fun MailListFragmentViewModel.trackMailListItemSwiped(mailListEntryEventId: String) {
    // The event id is passed on unchanged as the custom tracking URL.
    trackerHelper.trackCustomUrl(mailListEntryEventId)
}
