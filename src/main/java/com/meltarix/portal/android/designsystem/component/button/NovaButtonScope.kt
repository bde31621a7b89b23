/*
 * Bundles every argument a Compose button takes (click handler, shapes, modifier, enabled flag,
 * optional border, colors, padding, interaction source and row content) into one read-only object.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Only interactionSource has a default, null; every other property must be passed.
 */
class NovaButtonScope(
    val onClick: () -> Unit,
    val shapes: ButtonShapes,
    val modifier: Modifier,
    val enabled: Boolean,
    val border: BorderStroke?,
    val colors: ButtonColors,
    val contentPadding: PaddingValues,
    val interactionSource: MutableInteractionSource? = null,
    val content: @Composable RowScope.() -> Unit,
)
