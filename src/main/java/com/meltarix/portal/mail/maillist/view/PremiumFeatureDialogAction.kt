/*
 * Produces the stream of decisions on whether to show the premium look and feel dialog: it first
 * emits false, resolves the account uuid, reads the remote flag and premium status once, then
 * forwards the dialog-shown flow mapped through PremiumFeatureMapFlow.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PremiumFeatureDialogAction(
    private val model: MailListFragmentViewModel,
    private val accountId: Long
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
        // Without a uuid, the false emitted above stays the only value.
        val accountUuid = model.getAccountUuid(accountId) ?: return
        val isPremiumLookAndFeelEnabled =
            model.remoteConfigsRepository.isPremiumLookAndFeelEnabled(accountUuid)
        val isPremium = model.mailListModuleAdapter.isAccountPremium(AccountId(accountUuid, accountId))
        collector.emitAll(
            PremiumFeatureMapFlow(
                model.premiumLookAndFeelDialogRepository.wasPremiumLookAndFeelDialogShown(),
                isPremiumLookAndFeelEnabled,
                isPremium
            )
        )
    }
}
