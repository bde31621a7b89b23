/*
 * Renders one lazy list row. A divider item draws a plain line, and every other settings item is
 * drawn by SettingsScreenItem with the account-management flag from state and the action callback.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class SettingsScreenSettingsScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x3x2x1x4(
    private val items: List<SettingsItem>,
    private val state: Settings.State,
    private val onAction: (Settings.Action) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index must be within items, or this throws.
        val item = items[index]
        when (item) {
            is SettingsItem.Divider -> Divider()
            else -> SettingsScreenItem(item, state.isAccountManagementAllowed, onAction)
        }
    }
}
