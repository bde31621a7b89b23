/*
 * Builds a single-choice segmented button row in the Looks design. The row is marked as a
 * selectable group and runs its content on a scope wrapper that also delegates to RowScope, so
 * each button can use weight(1f) to share the row width. Each button picks container, content and
 * border colours from its colours object by its enabled and selected state. It then draws a
 * Surface with radio-button semantics around an icon and a label in the theme's centred button
 * text style. The caller owns the selection; the previews keep it in a remembered index that each
 * onClick overwrites.
 */
package com.meltarix.portal.android.looksui.components.segmented_buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.ProvideTextStyle
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

/**
 * Gap placed between the icon and the label in SegmentedButtonContent.
 */
private val IconSpacing = 8.dp

/** Row of [LooksSegmentedButton]s of which a single one is selected at a time. */
@Composable
public fun LooksSingleChoiceSegmentedButtonRow(
    modifier: Modifier = Modifier,
    space: Dp = LooksSegmentedButtonDefaults.borderWidth,
    content: @Composable LooksSingleChoiceSegmentedButtonRowScope.() -> Unit
) {
    // Negative spacing lets neighbouring button borders overlap
    Row(
        modifier = modifier.selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(-space),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered without keys, so the same wrapper is reused on every recomposition and keeps
        // the RowScope from the first composition.
        val scope = remember { LooksSingleChoiceSegmentedButtonRowScopeWrapper(this) }
        // Running content on the wrapper gives each button the receiver LooksSegmentedButton
        // requires and the RowScope modifiers such as weight.
        scope.content()
    }
}

/**
 * Segmented button in the Looks design.
 * This button is intended to be used inside a [LooksSingleChoiceSegmentedButtonRow].
 */
@Composable
public fun LooksSingleChoiceSegmentedButtonRowScope.LooksSegmentedButton(
    selected: Boolean,
    onClick: () -> Unit,
    shape: Shape,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: LooksSegmentedButtonColors = LooksSegmentedButtonDefaults.colors(),
    border: BorderStroke = LooksSegmentedButtonDefaults.borderStroke(
        color = colors.borderColor(
            enabled = enabled,
            selected = selected
        )
    ),
    contentPadding: PaddingValues = LooksSegmentedButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource? = null,
    icon: @Composable () -> Unit = {},
    label: @Composable () -> Unit
) {
    // When the caller passes no source, one is created and remembered here, so the Surface always
    // has a source to report press and focus state to.
    val interaction = interactionSource ?: remember { MutableInteractionSource() }

    // Both colours depend on the pair (enabled, selected); for example, a disabled selected button
    // gets whatever colors returns for (false, true).
    val containerColor = colors.containerColor(enabled = enabled, selected = selected)
    val contentColor = colors.contentColor(enabled = enabled, selected = selected)

    // The weight(1f) below gives every button an equal share of the row; with three buttons, each
    // takes a third of the width minus the overlap.
    Surface(
        selected = selected,
        onClick = onClick,
        modifier = modifier
            .weight(1f)
            .semantics {
                // Together with selectableGroup on the row, this role lets accessibility services
                // present the buttons as one set of radio options.
                role = Role.RadioButton
            },
        enabled = enabled,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        border = border,
        interactionSource = interaction
    ) {
        // The content only sets layout and text style; colours reach it through the Surface's
        // contentColor.
        SegmentedButtonContent(
            icon = icon,
            label = label,
            contentPadding = contentPadding
        )
    }
}

/**
 * Scope for [LooksSingleChoiceSegmentedButtonRow] that delegates to the row's [RowScope].
 */
private class LooksSingleChoiceSegmentedButtonRowScopeWrapper(
    private val scope: RowScope
) : LooksSingleChoiceSegmentedButtonRowScope, RowScope by scope

/**
 * The icon comes before the label in an inner row. Arrangement.spacedBy only inserts space between
 * children that are actually placed, so the default empty icon adds no gap.
 */
@Composable
private fun SegmentedButtonContent(
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    contentPadding: PaddingValues
) {
    // Keeps the theme's button style but centres the text, so a label that wraps stays centred in
    // its segment.
    val style = LooksTheme.typography.button.copy(textAlign = TextAlign.Center)
    Box(
        modifier = Modifier.padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(IconSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
            // Only the label gets this text style; the icon is composed outside it.
            ProvideTextStyle(style) {
                label()
            }
        }
    }
}

private const val DisabledLabelTextOpacity = 0.38f

private const val DisabledOutlineOpacity = 0.12f

@LightDarkPreview
@Composable
private fun LooksSegmentedButtonRowPreview() {
    val options = listOf("Day", "Month", "Year")
    // Starts at 0, so "Day" is selected first; each onClick stores its own index and the
    // recomposition moves the selection.
    var selectedIndex by remember { mutableIntStateOf(0) }

    // The row is composed inside LooksTheme, so LooksTheme.typography read in
    // SegmentedButtonContent resolves to this theme.
    LooksTheme {
        LooksSingleChoiceSegmentedButtonRow {
            options.forEachIndexed { index, label ->
                LooksSegmentedButton(
                    shape = RectangleShape,
                    selected = index == selectedIndex,
                    onClick = { selectedIndex = index }
                ) {
                    Text(label)
                }
            }
        }
    }
}

/**
 * No icon argument is passed, so each button's icon slot uses the empty default.
 */
@LightDarkPreview
@Composable
private fun LooksSegmentedButtonRowWithoutIconPreview() {
    val options = listOf("Day", "Month", "Year")
    var selectedIndex by remember { mutableIntStateOf(0) }

    LooksTheme {
        LooksSingleChoiceSegmentedButtonRow {
            options.forEachIndexed { index, label ->
                LooksSegmentedButton(
                    shape = RectangleShape,
                    selected = index == selectedIndex,
                    onClick = { selectedIndex = index }
                ) {
                    Text(label)
                }
            }
        }
    }
}

@LightDarkPreview
@Composable
private fun LooksSegmentedButtonRowDisabledPreview() {
    val options = listOf("Day", "Month", "Year")
    var selectedIndex by remember { mutableIntStateOf(0) }

    LooksTheme {
        LooksSingleChoiceSegmentedButtonRow {
            options.forEachIndexed { index, label ->
                LooksSegmentedButton(
                    enabled = false,
                    shape = RectangleShape,
                    selected = index == selectedIndex,
                    onClick = { selectedIndex = index }
                ) {
                    Text(label)
                }
            }
        }
    }
}
