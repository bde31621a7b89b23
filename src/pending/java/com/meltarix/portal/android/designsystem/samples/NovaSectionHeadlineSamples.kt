/*
 * Stacks the headline components in one column for a single preview on the Nexus 4 device profile,
 * so their styles can be compared one above another.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview(device = Devices.NEXUS_4)
@Composable
private fun NovaSectionHeadlineVariants() {
    NovaTheme(LocalNovaBrand.current) {
        Column(
            modifier = Modifier
                .padding(NovaTheme.spacing.m)
                .selectableGroup(),
        ) {
            NovaHeadline(text = "first")

            // The same spacer sits between each pair of headlines, so any difference in gap comes
            // from the headlines themselves.
            NovaSpacer(spacing = NovaSpacing.QuadrupleAndAHalf)

            // isSelected is set to true, so only the selected state of this headline appears here.
            NovaSelectionHeadline(
                text = "first",
                isSelected = true,
            )

            NovaSpacer(spacing = NovaSpacing.QuadrupleAndAHalf)

            NovaSubSectionHeadline(text = "sub")

            NovaSpacer(spacing = NovaSpacing.QuadrupleAndAHalf)

            NovaSectionHeadline(text = "section")
        }
    }
}
