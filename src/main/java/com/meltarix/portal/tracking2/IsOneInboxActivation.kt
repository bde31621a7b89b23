/*
 * Maps an account uuid to a One Inbox activation by chaining the account lookup, the account id
 * and the repository's current state map; a null at any step gives UNKNOWN.
 */
package com.meltarix.portal.tracking2

import com.meltarix.portal.android.mail.tracking2.model.OneInboxActivation

internal fun isOneInboxActivation(adapter: Tracking2Adapter, accountUuid: String?): OneInboxActivation {
    return accountUuid?.let { adapter.preferences.getAccount(it) }
        ?.let { it.id }
        ?.let { adapter.oneInboxRepository.userIdOneInboxStateMapFlow.value[it] }
        ?.let {
            when {
                it.isOn -> OneInboxActivation.ACTIVE
                it.isOneInboxActive && !it.isOneInboxChosen -> OneInboxActivation.INACTIVE
                else -> OneInboxActivation.UNAVAILABLE
            }
        } ?: OneInboxActivation.UNKNOWN
}
