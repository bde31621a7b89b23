/*
 * Wraps the Material3 compact and extended floating action buttons so both take their shape and
 * colors from NovaFloatingButtonDefaults. The compact button shows any caller content, and the
 * extended one shows a text and an icon slot.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NovaFloatingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = NovaFloatingButtonDefaults.shape,
        containerColor = NovaFloatingButtonDefaults.containerColor,
        contentColor = NovaFloatingButtonDefaults.contentColor(),
        interactionSource = interactionSource,
        content = content,
    )
}

@Composable
fun NovaExtendedFloatingButton(
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
) {
    ExtendedFloatingActionButton(
        text = text,
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        shape = NovaFloatingButtonDefaults.shape,
        containerColor = NovaFloatingButtonDefaults.containerColor,
        contentColor = NovaFloatingButtonDefaults.contentColor(),
        elevation = FloatingActionButtonDefaults.elevation(),
        interactionSource = interactionSource,
    )
}
