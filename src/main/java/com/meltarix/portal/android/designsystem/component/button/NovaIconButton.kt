/*
 * Thin wrappers that forward every argument unchanged to the Material 3 IconButton, so screens use
 * this design-system name. Two overloads expose the library's single-shape and shape-set variants.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * A call without shapes always lands here, because the other overload requires it. The shape
 * defaults to the library's standard shape.
 */
@Composable
fun NovaIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = IconButtonDefaults.standardShape,
    content: @Composable () -> Unit,
) = IconButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    interactionSource = interactionSource,
    shape = shape,
    content = content,
)

/**
 * Takes an IconButtonShapes set, which pairs a shape with a pressed shape, and forwards it as is.
 */
@Composable
fun NovaIconButton(
    onClick: () -> Unit,
    shapes: IconButtonShapes,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = IconButton(
    onClick = onClick,
    shapes = shapes,
    modifier = modifier,
    enabled = enabled,
    interactionSource = interactionSource,
    content = content,
)
