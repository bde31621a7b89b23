/*
 * Wraps the Material 3 navigation bar and its items in the Nova look. Every color and the default
 * insets come from NovaNavigationDefaults, so callers pass only layout and behavior. Items are
 * placed through the RowScope that NovaNavigationBar hands to its content lambda.
 */
package com.meltarix.portal.android.designsystem.component.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun NovaNavigationBar(
    modifier: Modifier = Modifier,
    insets: WindowInsets = NovaNavigationDefaults.windowInsets,
    content: @Composable RowScope.() -> Unit
) {
    // Tonal elevation is fixed at zero rather than taken from the Material default, so the
    // container shows exactly the color given here.
    NavigationBar(
        modifier = modifier,
        containerColor = NovaNavigationDefaults.navigationContainerColor(),
        contentColor = NovaNavigationDefaults.navigationContentColor(),
        tonalElevation = 0.dp,
        windowInsets = insets,
        content = content
    )
}

@Composable
fun RowScope.NovaNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    alwaysShowLabel: Boolean = true,
    selectedIcon: @Composable () -> Unit = icon,
    label: @Composable (() -> Unit)? = null
) {
    // The icon slot swaps on selection, and selectedIcon defaults to icon, so callers without a
    // separate selected glyph get one icon for both states. Selected icon and text share one
    // color, while unselected ones use the bar's content color.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = if (selected) selectedIcon else icon,
        modifier = modifier,
        enabled = enabled,
        label = label,
        alwaysShowLabel = alwaysShowLabel,
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = NovaNavigationDefaults.navigationSelectedItemColor(),
            selectedTextColor = NovaNavigationDefaults.navigationSelectedItemColor(),
            indicatorColor = NovaNavigationDefaults.navigationIndicatorColor(),
            unselectedIconColor = NovaNavigationDefaults.navigationContentColor(),
            unselectedTextColor = NovaNavigationDefaults.navigationContentColor()
        )
    )
}
