/*
 * Turns each account-with-extras record from the source into one profile avatar UI state, emitted
 * in source order without deduplication. A real account keeps its id, name and address, while the
 * unified account gets the unified id, an empty name, no address and no profile image.
 */
package com.meltarix.portal.mail.maillist.view.appbar.avatar

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarStateMapFlow(
    private val source: Flow<ProfileAvatarUiStateProvider.AccountWithExtras>,
) : Flow<ProfileAvatarUiState> {
    override suspend fun collect(collector: FlowCollector<ProfileAvatarUiState>) {
        // Destructuring is positional, so the first component is ignored and reordering the
        // record's components would swap these values. hasProfileImage is colorIndex > 0, so index
        // 0 gives false and 3 gives true.
        source.collect { (_, variant, username, emailAddress, colorIndex, isSimplifiedUiSspEnabled) ->
            val profileUiState = when (variant) {
                is Account2 -> ProfileAvatarUiState(
                    currentAccountId = variant.accountId,
                    username = username,
                    emailAddress = emailAddress,
                    hasProfileImage = colorIndex > 0,
                    showSmartSpaceProtect = isSimplifiedUiSspEnabled,
                )
                is UnifiedAccount -> ProfileAvatarUiState(
                    currentAccountId = AccountId.UNIFIED,
                    username = "",
                    emailAddress = null,
                    hasProfileImage = false,
                    showSmartSpaceProtect = isSimplifiedUiSspEnabled,
                )
            }
            collector.emit(profileUiState)
        }
    }
}
