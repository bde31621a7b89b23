/*
 * Bundles the current selected mail list with the map of OneInbox states by id, so both travel as
 * one Pair value.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.model.MailList

private class OneInboxTabsStateFlow {
     operator fun invoke(
        currentSelectedFolder: MailList,
        allMailListsState: @JvmSuppressWildcards Map<Long, OneInboxState>
    ): Pair<MailList, Map<Long, OneInboxState>> = currentSelectedFolder to allMailListsState
}
