/*
 * Applies a debug toggle to every stored account except those payMailManager reports as PayMail
 * accounts, marking mail category notifications as bypassed or not for each.
 */
package com.meltarix.portal.ui.preferences

private class SetBypassForAccountsBlock(
    private val fragment: DebugSettingsFragment,
    private val newValue: Any?
) {
    suspend fun run() {
        // Anything other than a Boolean, including null, counts as false.
        val bypassed = newValue as? Boolean ?: false
        fragment.preferences.accounts.filter {
            !fragment.payMailManager.isPayMailAccount(it.toAccountId())
        }.forEach {
            fragment.mailCategoryNotificationConfig.setBypassedByDebugDrawer(bypassed, it.toAccountId())
        }
    }
}

internal suspend fun applyMailCategoryBypass(newValue: Any?, fragment: DebugSettingsFragment) =
    SetBypassForAccountsBlock(fragment, newValue).run()
