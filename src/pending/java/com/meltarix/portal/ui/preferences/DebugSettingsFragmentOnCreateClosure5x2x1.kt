/*
 * Suspend block that sets a debug bypass flag on notification config for every stored account
 * except PayMail accounts.
 */
package com.meltarix.portal.ui.preferences

import kotlinx.coroutines.CoroutineScope

internal class DebugSettingsFragmentOnCreateClosure5x2x1(
    private val newValue: Any?,
    private val fragment: DebugSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null or any non-Boolean value means false, so the bypass is turned off.
        val bypass = newValue as? Boolean ?: false
        val accountsToUpdate = fragment.preferences.getAccounts()
            .filterNot { account -> fragment.payMailManager.isPayMailAccount(account.toAccountId()) }
        accountsToUpdate.forEach { account ->
            fragment.mailCategoryNotificationConfig.setBypassedByDebugDrawer(bypass, account.toAccountId())
        }
    }
}
