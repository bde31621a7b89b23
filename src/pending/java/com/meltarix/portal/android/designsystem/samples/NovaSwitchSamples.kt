/*
 * One private preview lays out NovaSwitch and NovaSwitchWithDescription calls inside NovaTheme and
 * NovaSurface. A Column stacks the rows. In the first four rows, each row pairs a default switch
 * with an isLarge one, first checked and unchecked with enabled left at its default, then both
 * again with enabled = false. The last two rows show the described variant, with its cells sharing
 * the row width by weight. Every onCheckedChange is empty, so each checked value stays exactly as
 * written.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview

@Composable
@LightDarkPreview
private fun NovaSwitchPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaSurface {
            // Outer padding comes from spacing.componentMedium and the gap between rows from
            // spacing.componentNormal, both read from NovaTheme, so they follow the theme's
            // spacing values.
            Column(
                Modifier.padding(NovaTheme.spacing.componentMedium),
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.componentNormal),
            ) {
                // height(IntrinsicSize.Min) sizes the row to the largest minimum intrinsic height
                // among its children, so the normal and large switches share one row height and
                // CenterVertically aligns them within it.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.innerMedium),
                ) {
                    NovaSwitch(
                        checked = true,
                        onCheckedChange = {},
                    )
                    // Same state as the switch before it but with isLarge = true, so each row puts
                    // the two sizes side by side.
                    NovaSwitch(
                        checked = true,
                        onCheckedChange = {},
                        isLarge = true,
                    )
                }
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.innerMedium),
                ) {
                    NovaSwitch(
                        checked = false,
                        onCheckedChange = {},
                    )
                    NovaSwitch(
                        checked = false,
                        onCheckedChange = {},
                        isLarge = true,
                    )
                }
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.innerMedium),
                ) {
                    // From this row on, enabled = false is passed, repeating the checked and
                    // unchecked pairs with that flag.
                    NovaSwitch(
                        checked = true,
                        enabled = false,
                        onCheckedChange = {},
                    )
                    NovaSwitch(
                        checked = true,
                        enabled = false,
                        onCheckedChange = {},
                        isLarge = true,
                    )
                }
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.innerMedium),
                ) {
                    NovaSwitch(
                        checked = false,
                        enabled = false,
                        onCheckedChange = {},
                    )
                    NovaSwitch(
                        checked = false,
                        enabled = false,
                        onCheckedChange = {},
                        isLarge = true,
                    )
                }

                // These rows omit the IntrinsicSize.Min height, so the row height is left to the
                // children's own measurement.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.innerMedium),
                ) {
                    // weight(1f) on both cells splits the width left after the spacedBy gap into
                    // two equal halves. The title uses material3 Text while the description uses
                    // NovaText.
                    NovaSwitchWithDescription(
                        modifier = Modifier.weight(1f),
                        checked = true,
                        onCheckedChange = {},
                        title = { Text("Normal") },
                        description = { NovaText("Description") },
                    )
                    NovaSwitchWithDescription(
                        modifier = Modifier.weight(1f),
                        checked = true,
                        onCheckedChange = {},
                        title = { Text("Large") },
                        description = { NovaText("Description") },
                        isLarge = true,
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.innerMedium),
                ) {
                    // This row sets both cells to checked = false and enabled = false, so the
                    // described variant has no preview that is unchecked but enabled, or checked
                    // but disabled.
                    NovaSwitchWithDescription(
                        modifier = Modifier.weight(1f),
                        checked = false,
                        onCheckedChange = {},
                        title = { Text("Normal") },
                        description = { NovaText("Description") },
                        enabled = false,
                    )
                    NovaSwitchWithDescription(
                        modifier = Modifier.weight(1f),
                        checked = false,
                        onCheckedChange = {},
                        title = { Text("Large") },
                        description = { NovaText("Description") },
                        enabled = false,
                        isLarge = true,
                    )
                }
            }
        }
    }
}
