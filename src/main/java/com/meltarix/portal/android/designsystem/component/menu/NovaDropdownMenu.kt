/*
 * Wraps the material DropdownMenu and DropdownMenuItem so a menu and its entries take their
 * container and text colours from NovaTheme.colorScheme. NovaDropdownMenuItem calls go into the
 * content of NovaDropdownMenu. The menu does not close itself: it stays open until the caller
 * passes expanded = false, usually from onDismissRequest.
 */
package com.meltarix.portal.android.designsystem.component.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Dropdown menu in the Nova colours; shows [content] while [expanded] is true.
 */
@Composable
fun NovaDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    shape: Shape = MenuDefaults.shape,
    content: @Composable ColumnScope.() -> Unit,
) {
    // containerColor is the one value a caller cannot set. Offset and shape pass straight through.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = offset,
        shape = shape,
        containerColor = NovaTheme.colorScheme.surfaceContainer,
        content = content,
    )
}

/**
 * One entry of a [NovaDropdownMenu].
 */
@Composable
fun NovaDropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Only textColor is set in itemColors, so icon and disabled colours keep the material
    // defaults.
    DropdownMenuItem(
        text = text,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        colors = MenuDefaults.itemColors(textColor = NovaTheme.colorScheme.onSurface),
    )
}
