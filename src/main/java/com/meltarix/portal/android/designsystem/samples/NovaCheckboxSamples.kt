/*
 * Renders a fixed catalogue of NovaCheckbox states, with one preview of a single checkbox. A
 * column holds four rows: default checked, default unchecked, error checked and error unchecked.
 * Each row pairs an enabled box with a disabled one. All callbacks are empty and every checked
 * value is a literal, so the samples never change state. The preview wraps one checkbox in
 * NovaTheme.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.meltarix.portal.android.designsystem.component.toggle.NovaCheckbox
import com.meltarix.portal.android.designsystem.component.toggle.NovaCheckboxVariant
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Stateless: tapping a box calls an empty lambda, so the drawn state stays as written.
 */
@Composable
fun NovaCheckboxSamples() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Left box uses the default enabled state and the right sets enabled = false, so the two
        // can be compared side by side.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            NovaCheckbox(
                checked = true,
                onCheckedChange = {},
            )
            NovaCheckbox(
                checked = true,
                onCheckedChange = {},
                enabled = false,
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            NovaCheckbox(
                checked = false,
                onCheckedChange = {},
            )
            NovaCheckbox(
                checked = false,
                onCheckedChange = {},
                enabled = false,
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The error rows repeat the checked and unchecked pairs, so error styling lines up
            // against the default rows above.
            NovaCheckbox(
                checked = true,
                onCheckedChange = {},
                variant = NovaCheckboxVariant.Error,
            )
            NovaCheckbox(
                checked = true,
                onCheckedChange = {},
                variant = NovaCheckboxVariant.Error,
                enabled = false,
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            NovaCheckbox(
                checked = false,
                onCheckedChange = {},
                variant = NovaCheckboxVariant.Error,
            )
            NovaCheckbox(
                checked = false,
                onCheckedChange = {},
                variant = NovaCheckboxVariant.Error,
                enabled = false,
            )
        }
    }
}

@Preview
@Composable
private fun NovaCheckboxPreview() {
    // The brand passed in is whatever LocalNovaBrand currently provides at the preview's call
    // site.
    NovaTheme(LocalNovaBrand.current) {
        // NovaTheme.spacing is read inside the NovaTheme block, so the padding comes from that
        // theme.
        NovaCheckbox(checked = true, onCheckedChange = {}, modifier = Modifier.padding(NovaTheme.spacing.s))
    }
}
