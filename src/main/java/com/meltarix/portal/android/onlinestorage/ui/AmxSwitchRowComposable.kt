/*
 * Builds a settings-style row whose whole surface acts as one switch, plus a preview of its
 * variants. AmxSwitchRow turns the caller's modifier into a clipped, toggleable modifier and hands
 * it to AmxBaseRow, with a LooksSwitch in the trailing slot. That switch only mirrors `checked`,
 * so every tap is handled by the row. The component is stateless: the caller owns `checked` and
 * must feed the new value back through `onCheckedChange`.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.looksui.components.LooksSwitch
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

/**
 * The contentColor default is computed from whatever containerColor the caller passes, so
 * overriding only the container still gives a matching content color.
 */
@Composable
fun AmxSwitchRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable (() -> Unit)? = null,
    supportingContent: @Composable (() -> Unit)? = null,
    shape: Shape = LooksTheme.shapes.small,
    enabled: Boolean = true,
    containerColor: Color = LooksTheme.colors.surface,
    contentColor: Color = looksContentColorFor(containerColor),
    contentPadding: PaddingValues = PaddingValues(16.dp),
) {
    // The caller's modifier comes first, so its size and padding sit outside the clip. Clipping
    // before toggleable keeps the press indication inside the shape. toggleable calls
    // onCheckedChange with the negated value, so true becomes false. Role.Switch makes
    // accessibility services announce the row as a switch.
    val toggleableModifier = modifier
        .clip(shape = shape)
        .toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Switch,
            onValueChange = onCheckedChange,
        )

    // The same shape and enabled flag are passed down, so the row's drawn background matches the
    // clipped touch area.
    AmxBaseRow(
        title = headlineContent,
        modifier = toggleableModifier,
        leadingContent = leadingContent,
        subtitle = supportingContent,
        trailingContent = {
            Box(
                modifier = Modifier.padding(start = TrailingContentStartPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null onCheckedChange leaves the switch without its own click handling. This
                // avoids a second touch target nested inside the toggleable row, and a disabled
                // row then dims its switch as well.
                LooksSwitch(
                    checked = checked,
                    onCheckedChange = null,
                    enabled = enabled,
                )
            }
        },
        shape = shape,
        enabled = enabled,
        backgroundColor = containerColor,
        contentColor = contentColor,
        contentPadding = contentPadding,
    )
}

@LightDarkPreview
@Composable
fun AmxSwitchRowPreview() {
    // One state value is shared by all four previews, so tapping any enabled row flips `state` and
    // changes which rows are enabled.
    var state by remember { mutableStateOf(true) }
    // preview_brand supplies the theme brand used for previews.
    LooksTheme(brand = preview_brand) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AmxSwitchRow(
                checked = true,
                onCheckedChange = { state = !state },
                headlineContent = { Text("Two lines") },
                enabled = state,
            )

            AmxSwitchRow(
                checked = true,
                onCheckedChange = { state = !state },
                headlineContent = { Text("Three lines") },
                supportingContent = { Text("Secondary text") },
                enabled = state,
            )

            AmxSwitchRow(
                checked = true,
                onCheckedChange = { state = !state },
                headlineContent = { Text("Three lines with icon") },
                leadingContent = {
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = null,
                    )
                },
                supportingContent = { Text("Secondary text") },
                enabled = state,
            )

            // enabled is `!state`, so this row starts disabled while the first three start
            // enabled, and the pattern reverses after each toggle.
            AmxSwitchRow(
                checked = false,
                onCheckedChange = { state = !state },
                headlineContent = { Text("Disabled") },
                leadingContent = {
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = null,
                    )
                },
                supportingContent = { Text("Secondary text") },
                enabled = !state,
            )
        }
    }
}
