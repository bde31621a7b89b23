package com.meltarix.portal.android.designsystem.component.chip

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Filter chip of the design system: a material filter chip in the [NovaChipDefaults] colors.
 */
@Composable
fun NovaFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) = FilterChip(
    selected = selected,
    onClick = onClick,
    label = label,
    modifier = modifier,
    enabled = enabled,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    colors = FilterChipDefaults.filterChipColors(
        containerColor = NovaChipDefaults.containerColor,
        labelColor = NovaChipDefaults.labelColor,
        iconColor = NovaChipDefaults.leadingIconColor,
    ),
)
