/*
 * Pairs a mail list with the One Inbox states keyed by account id, unchanged, giving the pair
 * shape that OneInboxTabsUpdateCollector consumes.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.model.MailList

internal class MainFragmentViewModelOneInboxTabsStateFlowClosure :
    suspend (MailList, Map<Long, OneInboxState>) -> Pair<MailList, Map<Long, OneInboxState>> {

    override suspend fun invoke(
        mailList: MailList,
        oneInboxStates: Map<Long, OneInboxState>,
    ): Pair<MailList, Map<Long, OneInboxState>> = mailList to oneInboxStates
}
