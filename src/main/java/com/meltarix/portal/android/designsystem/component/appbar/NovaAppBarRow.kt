package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu

/**
 * Row of top app bar items; items that don't fit are moved into an overflow dropdown menu.
 *
 * @param modifier The modifier applied to the row.
 * @param menuContent The composable that opens the overflow menu.
 * @param maxItemCount The maximum number of items shown in the row.
 * @param content Builder adding the items of the row.
 */
@Composable
public fun NovaAppBarRow(
    modifier: Modifier = Modifier,
    menuContent: @Composable (NovaAppBarMenuState) -> Unit = {},
    maxItemCount: Int = rememberDefaultMaxItemCount(),
    content: NovaAppBarScope.() -> Unit,
) {
    // Keeps the derived state reading the latest builder lambda without recreating it on each
    // recomposition.
    val updatedContent by rememberUpdatedState(content)
    // The builder runs again only when state it reads changes, giving a fresh item list each time.
    val scopeImpl: State<NovaAppBarScopeImpl> =
        remember { derivedStateOf { NovaAppBarScopeImpl().apply(updatedContent) } }
    val menuState = remember { NovaAppBarMenuState() }

    // Example: 5 items with maxItemCount 4 shows 3 in the row and 2 in the menu; with 4 items all
    // 4 show and no menu appears.
    val itemCount = scopeImpl.value.items.size
    // When the items don't fit, one slot is left for the overflow menu
    val maxSupportedCount = if (itemCount > maxItemCount) maxItemCount - 1 else itemCount

    // Assumes maxItemCount is at least 1; a value of 0 with items gives a negative subList end and
    // throws.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        scopeImpl.value.items
            .subList(0, maxSupportedCount)
            .forEach { it.AppbarContent() }
        if (itemCount > maxSupportedCount) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // Caller supplies the trigger that calls show on this state.
                menuContent(menuState)
                NovaDropdownMenu(
                    expanded = menuState.isShowing.value,
                    onDismissRequest = { menuState.dismiss() },
                ) {
                    // Overflow items are exactly those past the visible slice, so every item
                    // appears once.
                    scopeImpl.value.items
                        .subList(maxSupportedCount, itemCount)
                        .forEach { it.MenuContent(menuState) }
                }
            }
        }
    }
}
