package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState

/**
 * Pairs the OneInbox dropdown visibility with the current OneInbox dropdown state.
 */
internal class MailListFragmentViewModelGetOneInboxVisibilityFlowClosure :
    suspend (Boolean, OneInboxDropdownState) -> Pair<Boolean, OneInboxDropdownState> {

    /**
     * Both values are passed through unchanged; the pair lets one collector react to a change in
     * either input.
     */
    override suspend fun invoke(
        visible: Boolean,
        state: OneInboxDropdownState,
    ): Pair<Boolean, OneInboxDropdownState> = visible to state
}
