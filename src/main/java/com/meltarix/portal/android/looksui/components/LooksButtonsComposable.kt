/*
 * Each Looks button forwards its arguments unchanged to the Material button of the same kind.
 * Material's defaults are kept for colors and padding. Content of the filled, outlined and text
 * buttons runs in a RowScope, so children are laid out in a row.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Colors default to Material's button colors, not to the Looks theme.
 */
@Composable
fun LooksButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors, content = content)

/**
 * Has no colors parameter, so it always uses OutlinedButton's defaults.
 */
@Composable
fun LooksOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

/**
 * Has no enabled parameter, so this icon button is always enabled.
 */
@Composable
fun LooksIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = IconButton(onClick = onClick, modifier = modifier, content = content)

/**
 * Padding defaults to Material's text button padding, and colors to its text button colors.
 */
@Composable
fun LooksTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit,
) = TextButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors, contentPadding = contentPadding, content = content)
