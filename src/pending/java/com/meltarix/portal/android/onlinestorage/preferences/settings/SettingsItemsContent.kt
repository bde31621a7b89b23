/*
 * Draws one settings row by its list index in a lazy list, turning dividers into a divider line
 * and passing every other item to SettingsScreenItem.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

private class SettingsItemsContent(
    private val items: List<SettingsItem>,
    private val state: Settings.State,
    private val onAction: (Action) -> Unit,
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Indexes outside items throw, so the caller must stay within the list size.
        val item = items[index]
        when (item) {
            is SettingsItem.Divider ->
                Divider()
            else ->
                SettingsScreenItem(
                    item,
                    state.isAccountManagementAllowed,
                    onAction,
                )
        }
    }
}
