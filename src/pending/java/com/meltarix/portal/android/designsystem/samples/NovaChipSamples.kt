/*
 * Renders the design-system chip variants in the IDE preview, with one preview function per
 * variant. Each preview wraps a matching sample in NovaTheme, using the brand read from
 * LocalNovaBrand. Every sample passes fixed arguments and a no-op onClick, so each chip is enabled
 * and its selected flag never changes when tapped. The two filter-chip samples differ only in
 * selected and label text, which shows both states side by side.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview
@Composable
private fun NovaAssistChipPreview() {
    // LocalNovaBrand.current is read here, outside NovaTheme, so the preview takes whatever brand
    // the composition supplies at this point instead of one chosen by the sample.
    NovaTheme(LocalNovaBrand.current) {
        NovaAssistChipSample()
    }
}

@Composable
private fun NovaAssistChipSample() {
    // The assist chip gets only a leading icon, and it is the one sample in this file without a
    // trailingIcon.
    NovaAssistChip(
        enabled = true,
        selected = false,
        label = { Text("Assist Chip") },
        leadingIcon = {
            NovaIcon(
                icon = NovaSpokeIcons.A_ActionsAss16,
                contentDescription = "chip icon description"
            )
        },
        onClick = {}
    )
}

@Preview
@Composable
private fun NovaInputChipPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaInputChipSample()
    }
}

@Composable
private fun NovaInputChipSample() {
    // The input chip fills both icon slots: NovaSpokeIcons.A_ActionsAss16 leading and
    // NovaIcons.N_InteractionsX16 trailing, with both sharing one contentDescription string.
    NovaInputChip(
        enabled = true,
        selected = false,
        label = { Text("Input Chip") },
        leadingIcon = {
            NovaIcon(
                icon = NovaSpokeIcons.A_ActionsAss16,
                contentDescription = "chip icon description"
            )
        },
        trailingIcon = {
            NovaIcon(
                icon = NovaIcons.N_InteractionsX16,
                contentDescription = "chip icon description"
            )
        },
        onClick = {}
    )
}

@Preview
@Composable
private fun NovaFilterChipSelectedPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaFilterChipSelectedSample()
    }
}

@Composable
private fun NovaFilterChipSelectedSample() {
    // selected is hard-coded to true and onClick does nothing, so this preview always shows the
    // selected look and cannot be toggled.
    NovaFilterChip(
        enabled = true,
        selected = true,
        label = { Text("Selected Filter Chip") },
        leadingIcon = {
            NovaIcon(
                icon = NovaSpokeIcons.A_ActionsAss16,
                contentDescription = "chip icon description"
            )
        },
        trailingIcon = {
            NovaIcon(
                icon = NovaIcons.N_InteractionsX16,
                contentDescription = "chip icon description"
            )
        },
        onClick = {}
    )
}

@Preview
@Composable
private fun NovaFilterChipUnselectedPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaFilterChipUnselectedSample()
    }
}

@Composable
private fun NovaFilterChipUnselectedSample() {
    // The arguments match the selected sample apart from selected = false and the label text, so
    // the two previews can be compared for the effect of the selected flag.
    NovaFilterChip(
        enabled = true,
        selected = false,
        label = { Text("Unselected Filter Chip") },
        leadingIcon = {
            NovaIcon(
                icon = NovaSpokeIcons.A_ActionsAss16,
                contentDescription = "chip icon description"
            )
        },
        trailingIcon = {
            NovaIcon(
                icon = NovaIcons.N_InteractionsX16,
                contentDescription = "chip icon description"
            )
        },
        onClick = {}
    )
}

@Preview
@Composable
private fun NovaSuggestionChipPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaSuggestionChipSample()
    }
}

@Composable
private fun NovaSuggestionChipSample() {
    // The suggestion chip takes a selected flag and both icon slots, the same shape of call as the
    // input and filter samples.
    NovaSuggestionChip(
        enabled = true,
        selected = false,
        label = { Text("Suggestion Chip") },
        leadingIcon = {
            NovaIcon(
                icon = NovaSpokeIcons.A_ActionsAss16,
                contentDescription = "chip icon description"
            )
        },
        trailingIcon = {
            NovaIcon(
                icon = NovaIcons.N_InteractionsX16,
                contentDescription = "chip icon description"
            )
        },
        onClick = {}
    )
}
