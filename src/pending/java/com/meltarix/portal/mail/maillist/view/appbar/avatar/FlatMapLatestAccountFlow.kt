/*
 * Chooses the provider's selected-account flow for an account variant's kind and forwards
 * everything it emits to the given collector.
 */
package com.meltarix.portal.mail.maillist.view.appbar.avatar

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountVariant
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Switches to the selected-account flow matching the kind of account variant
class FlatMapLatestAccountFlow(private val provider: ProfileAvatarUiStateProvider) {

    suspend operator fun invoke(
        collector: FlowCollector<ProfileAvatarUiStateProvider.AccountWithExtras>,
        variant: AccountVariant,
    ) {
        // No else branch is needed because Account2 and UnifiedAccount cover every AccountVariant,
        // or this would not compile.
        val currentFlow = when (variant) {
            is UnifiedAccount -> provider.selectedAccountFlowForUnifiedAccount(variant)
            is Account2 -> provider.selectedAccountFlowForAccount2(variant)
        }
        // emitAll suspends until the chosen flow completes, so switching variants needs this call
        // cancelled.
        collector.emitAll(currentFlow)
    }
}
