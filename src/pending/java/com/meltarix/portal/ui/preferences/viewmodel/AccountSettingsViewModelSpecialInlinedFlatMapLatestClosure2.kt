/*
 * Maps an Account to a stream of per-category notification states. For each entry of
 * MailCategoryNotificationKeys it asks the view model for a state flow keyed by the account's id.
 * It then forwards everything the combining flow emits to the collector.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import com.meltarix.portal.account.Account
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the combined notification states of all mail categories for the given account.
 */
internal class AccountSettingsViewModelSpecialInlinedFlatMapLatestClosure2(
    private val model: AccountSettingsViewModel,
) : suspend (FlowCollector<List<MailCategoryNotificationState?>>, Account) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<MailCategoryNotificationState?>>, account: Account) {
        // Builds one flow per entry in declaration order, so list positions follow
        // MailCategoryNotificationKeys.entries.
        val mailCategoryNotificationStates = MailCategoryNotificationKeys.entries.map {
            model.mailCategoryNotificationStateFlow(it, account.toAccountId())
        }
        // emitAll suspends until the wrapped flow completes, so this call keeps running while it
        // emits.
        collector.emitAll(
            AccountSettingsViewModelMailCategoryNotificationStatesLambdaInlinedCombineClosure6x1(
                mailCategoryNotificationStates.toList().toTypedArray()
            )
        )
    }
}
