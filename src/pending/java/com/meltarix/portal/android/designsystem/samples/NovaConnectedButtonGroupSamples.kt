/*
 * Builds preview samples for the Nova connected button group. A private content block stacks three
 * groups: icon-only, equal-weight and disabled. Each group is filled through toggleableItem calls,
 * and the icon lambdas below supply the content slots. The preview wraps a separate sample, which
 * uses the count-and-index form of the group, inside NovaTheme so that theme spacing and brand
 * resolve.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.button.NovaConnectedButtonGroup
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Ai
import com.meltarix.portal.android.designsystem.icon.outlined.EyeShow
import com.meltarix.portal.android.designsystem.icon.outlined.upload
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import androidx.compose.material3.Text
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

/**
 * This is a getter with a body, so every read builds and returns a new lambda instead of sharing
 * one stored instance.
 */
private val sampleContent: @Composable () -> Unit
    get() {
        return {
            // The padding reads NovaTheme.spacing, so this content has to run inside NovaTheme.
            Column(
                modifier = Modifier.padding(NovaTheme.spacing.m),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Example: Icon-only items
                NovaConnectedButtonGroup {
                    // Icon-only items (weight null)
                    toggleableItem(
                        checked = false,
                        onToggle = {},
                        contentDescription = "Upload",
                        content = uploadIcon,
                    )
                    // Every checked value is a fixed literal and every onToggle is empty, so
                    // tapping never changes what is shown: this item always renders checked and
                    // its neighbours unchecked.
                    toggleableItem(
                        checked = true,
                        onToggle = {},
                        contentDescription = "EyeShow",
                        content = eyeShowIcon,
                    )
                    toggleableItem(
                        checked = false,
                        onToggle = {},
                        contentDescription = "Ai",
                        content = aiIcon,
                    )
                }
                Gap(NovaTheme.spacing.m)
                // Example: Equal-flex items
                NovaConnectedButtonGroup {
                    // Equal-flex items: weight is a flex factor
                    toggleableItem(
                        checked = false,
                        onToggle = {},
                        contentDescription = "Item 1",
                        weight = 1f,
                    )
                    // Both items use weight 1f, so each takes 1 / (1 + 1), which is half of the
                    // space the weighted items share.
                    toggleableItem(
                        checked = true,
                        onToggle = {},
                        contentDescription = "Item 2",
                        weight = 1f,
                    )
                }
                Gap(NovaTheme.spacing.m)
                // Example: Disabled state
                NovaConnectedButtonGroup {
                    // Disabled state example
                    toggleableItem(
                        checked = false,
                        onToggle = {},
                        contentDescription = "Disabled 1",
                        content = disabledUploadIcon,
                        weight = 1f,
                        enabled = false,
                    )
                    // Both items pass enabled = false with weight 1f, so they split the width
                    // evenly like the group above while showing one checked and one unchecked
                    // state.
                    toggleableItem(
                        checked = true,
                        onToggle = {},
                        contentDescription = "Disabled 2",
                        content = disabledEyeShowIcon,
                        weight = 1f,
                        enabled = false,
                    )
                }
            }
        }
    }

private val uploadIcon: @Composable () -> Unit = {
    Icon(
        imageVector = NovaIcons.Outlined.upload,
        contentDescription = "str",
    )
}

private val eyeShowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = NovaIcons.Outlined.EyeShow,
        contentDescription = "str",
    )
}

private val aiIcon: @Composable () -> Unit = {
    Icon(
        imageVector = NovaIcons.Outlined.Ai,
        contentDescription = "str",
    )
}

/**
 * Draws the same outlined upload vector as uploadIcon, and this lambda adds no disabled styling of
 * its own.
 */
private val disabledUploadIcon: @Composable () -> Unit = {
    Icon(
        imageVector = NovaIcons.Outlined.upload,
        contentDescription = "str",
    )
}

/**
 * Same vector as eyeShowIcon, used by the second disabled item above.
 */
private val disabledEyeShowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = NovaIcons.Outlined.EyeShow,
        contentDescription = "str",
    )
}

@Preview
@Composable
private fun NovaConnectedButtonGroupPreview() {
    // The brand is whatever LocalNovaBrand supplies at this point, so the preview follows the
    // surrounding brand instead of fixing one.
    NovaTheme(LocalNovaBrand.current) {
        NovaConnectedButtonGroupSample()
    }
}

@Composable
private fun NovaConnectedButtonGroupSample() {
    // This form takes a button count and builds each button from the index and selected flag
    // passed to the trailing lambda. The selected flag is forwarded as active, and onClick is
    // empty, so the button adds no click handling of its own.
    NovaConnectedButtonGroup(
        numberOfButtons = 3,
        selectionMode = NovaConnectedButtonGroupSelectionMode.Single,
    ) { index, selected ->
        NovaPlainConnectedButton(
            active = selected,
            onClick = {},
            enabled = true,
            content = { Text("Button $index") }
        )
    }
}
