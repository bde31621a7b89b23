package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState

/**
 * Combines OneInbox visibility and dropdown state into a pair.
 */
internal class OneInboxVisibilityCombiner {

    /**
     * Pairs the values so visibility and dropdown state can be read together.
     */
    fun combine(visible: Boolean, state: OneInboxDropdownState): Pair<Boolean, OneInboxDropdownState> =
        visible to state
}
