package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.runtime.Composable

/**
 * Scope used to compose content for a Nova top bar
 */
public interface NovaAppBarScope {

    /**
     * Adds a custom item to the Nova top app bar.
     *
     * @param content The composable for the top bar item.
     * @param menuContent The composable for the dropdown menu item of this top bar item.
     * If the list of top bar items can be rendered in a single row, this composable will not be shown.
     */
    public fun customItem(
        content: @Composable () -> Unit,
        menuContent: @Composable (NovaAppBarMenuState) -> Unit,
    )
}
