/*
 * Compose building blocks for settings screens: a clickable text item, a radio-button row, a
 * switch row and a preview. In both rows the whole row takes the click or toggle and carries the
 * accessibility role, while the inner control only shows state. Callers own the state: they pass
 * selected or checked in and update it in their callback. When a row is disabled, its label and
 * optional description fade to 38% alpha through one shared modifier.
 */
package com.meltarix.portal.ui.preferences.devsettings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.netid.ui.theming.LightDarkPreview

/**
 * Padding comes after clickable, so the 16dp inset is part of the touch target and the ripple.
 */
@Composable
internal fun SettingsListItem(title: String, onclick: () -> Unit) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onclick)
            .padding(16.dp),
        style = LooksTheme.typography.body1,
    )
}

@Composable
internal fun SettingsRadioButton(
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    description: String? = null,
    enabled: Boolean = true,
) {
    // A tap calls onClick but does not change the selection itself; the caller must flip selected.
    // Passing enabled = false turns off the click.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With a null onClick the RadioButton takes no input of its own, so the row's clickable is
        // the only handler and the two cannot both fire.
        RadioButton(
            selected = selected,
            onClick = null, // handled in row
            modifier = Modifier.padding(end = 16.dp),
        )
        // Weight 1f lets the text column fill the width the RadioButton leaves over.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val contentModifier = Modifier
                .fillMaxWidth()
                .alpha(if (enabled) 1f else 0.38f)
            Text(
                text = label,
                modifier = contentModifier,
                style = LooksTheme.typography.body1,
            )
            // A null description leaves out the second line, so the row shows only the label.
            if (description != null) {
                SettingsSectionDescription(description, contentModifier)
            }
        }
    }
}

@Composable
private fun SettingsSectionDescription(description: String, modifier: Modifier = Modifier) {
    // The 0.8 alpha on onSurface makes the caption softer than the label, and it stacks with the
    // 38% disabled alpha from the modifier passed in.
    Text(
        text = description,
        modifier = modifier,
        color = LooksTheme.colors.onSurface.copy(alpha = 0.8f),
        style = LooksTheme.typography.caption,
    )
}

@Composable
internal fun SettingsSwitchRow(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    description: String? = null,
    enabled: Boolean = true,
) {
    // Clip comes before toggleable so the ripple stays inside the small shape's corners. The
    // toggleable passes the inverse of checked, so tapping an unchecked row calls
    // onCheckedChange(true).
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = LooksTheme.shapes.small)
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange,
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val contentModifier =
                Modifier
                    .fillMaxWidth()
                    .alpha(if (enabled) 1f else 0.38f)
            Text(
                text = label,
                modifier = contentModifier,
                style = LooksTheme.typography.body1,
            )
            if (description != null) {
                SettingsSectionDescription(description, contentModifier)
            }
        }
        // The Switch gets enabled to draw its own disabled look, while the text is dimmed by
        // alpha.
        Switch(
            checked = checked,
            onCheckedChange = null, // handled in row
            enabled = enabled,
        )
    }
}

@LightDarkPreview
@Composable
fun SettingsSwitchRowPreview() {
    // Remembered local state lets an interactive preview flip the switch on each tap.
    var checked by remember { mutableStateOf(false) }
    LooksTheme {
        SettingsSwitchRow(
            label = "Test",
            description = "Lorem ipsum dolor sit amet, consetetur sadips takimata sanctus est Lorem ipsum dolor sit amet",
            checked = checked,
            onCheckedChange = { checked = it },
        )
    }
}
