/*
 * Maps an account's one-inbox state to an activation value: the account uuid gives a user id
 * through the adapter's preferences, and that id is looked up in the repository's current state
 * map.
 */
package com.meltarix.portal.tracking2

import com.meltarix.portal.android.mail.tracking2.model.OneInboxActivation
import kotlinx.coroutines.CoroutineScope

internal class Tracking2AdapterIsOneInboxClosure2(
    private val accountUuid: String?,
    private val tracking2Adapter: Tracking2Adapter
) : suspend (CoroutineScope) -> OneInboxActivation {

    override suspend fun invoke(scope: CoroutineScope): OneInboxActivation {
        if (accountUuid == null) return OneInboxActivation.UNKNOWN
        val userId = tracking2Adapter.preferences.getAccount(accountUuid)?.id
            ?: return OneInboxActivation.UNKNOWN
        // Reads the flow's current value once instead of collecting it, so a user id with no entry
        // yields UNKNOWN.
        return when (val state = tracking2Adapter.oneInboxRepository.userIdOneInboxStateMapFlow.value[userId]) {
            null -> OneInboxActivation.UNKNOWN
            else -> {
                when {
                    state.isOn -> OneInboxActivation.ACTIVE
                    // Checked only after isOn, so a state that is active and also chosen ends up
                    // as UNAVAILABLE.
                    state.isOneInboxActive && !state.isOneInboxChosen -> OneInboxActivation.INACTIVE
                    else -> OneInboxActivation.UNAVAILABLE
                }
            }
        }
    }
}
