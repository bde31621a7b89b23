/*
 * Collects items from a content builder in call order, so NovaAppBarRow can show the first ones in
 * its row and put the rest in the overflow menu.
 */
package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.runtime.Composable

internal class NovaAppBarScopeImpl : NovaAppBarScope {
    /**
     * Duplicates are kept, and list order decides which items overflow.
     */
    val items = mutableListOf<NovaAppBarItem>()

    override fun customItem(
        content: @Composable () -> Unit,
        menuContent: @Composable (NovaAppBarMenuState) -> Unit,
    ) {
        items.add(NovaAppBarItem(content, menuContent))
    }
}
