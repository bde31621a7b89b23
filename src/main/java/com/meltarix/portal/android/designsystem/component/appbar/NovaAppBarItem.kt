package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.runtime.Composable

/**
 * Holds a composable UI element to be shown in a Nova top app bar.
 * @property content The element to be composed in case we have enough space in the top app bar
 * @property menuContent The element to be composed in case we are in overflow area on the top app bar
 */
public class NovaAppBarItem(
    private val content: @Composable () -> Unit,
    private val menuContent: @Composable (NovaAppBarMenuState) -> Unit,
) {
    /**
     * Shown only when the item fits in the visible row of the app bar.
     */
    @Composable
    internal fun AppbarContent() {
        content()
    }

    /**
     * Shown inside the overflow dropdown; receives the menu state so the item can dismiss the
     * menu.
     */
    @Composable
    internal fun MenuContent(state: NovaAppBarMenuState) {
        menuContent(state)
    }
}
