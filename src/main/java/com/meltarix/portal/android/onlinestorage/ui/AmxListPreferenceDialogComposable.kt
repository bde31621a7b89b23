/*
 * Shows a single-choice list in a modal dialog. The caller passes display labels, the stored
 * values at the same positions, and the current value. The row whose value matches is marked with
 * a radio button. Tapping a row closes the dialog and reports that row's value, while Cancel or a
 * dismiss request only closes it. A light/dark preview renders it with two entries.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview_brand

/**
 * Rows come from entries, and each row's value is read from entryValues at the same index, so
 * entryValues needs at least as many items as entries or tapping a later row throws.
 */
@Composable
fun ListPreferenceDialog(
    title: String,
    entries: Array<String>,
    entryValues: Array<String>,
    value: String,
    onValueSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // indexOf gives -1 when value is absent, so no row is marked; with duplicate values, only the
    // first match is marked. For example, "Two" in ["One", "Two"] gives 1.
    val selectedIndex = entryValues.indexOf(value)
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RectangleShape,
            color = LooksTheme.colors.surface,
            elevation = 24.dp,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 20.dp),
                    style = LooksTheme.typography.h6,
                )
                // The 400dp height cap makes long lists scroll inside the dialog, keeping the
                // Cancel row below them on screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                ) {
                    // A tap calls onDismiss before onValueSelected, and both run even when the
                    // tapped row is already selected.
                    itemsIndexed(entries) { index, entry ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = index == selectedIndex,
                                    onClick = {
                                        onDismiss()
                                        onValueSelected(entryValues[index])
                                    },
                                )
                                .padding(horizontal = 24.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // With onClick null, the radio button takes no clicks of its own, so
                            // the Row's selectable modifier handles taps across the whole row as a
                            // single target.
                            RadioButton(
                                selected = index == selectedIndex,
                                onClick = null,
                            )
                            Text(
                                text = entry,
                                modifier = Modifier.padding(start = 16.dp),
                                style = LooksTheme.typography.body1,
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel only calls onDismiss, so the stored value is left unchanged, and its
                    // label comes from the platform's cancel string.
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        content = {
                            Text(text = stringResource(id = android.R.string.cancel))
                        },
                    )
                }
            }
        }
    }
}

@LightDarkPreview
@Composable
private fun ListPreferenceDialogPreview() {
    LooksTheme(preview_brand) {
        // The value "One" matches entryValues[0], so the preview shows "Label one" as selected.
        ListPreferenceDialog(
            title = "Preference",
            entries = arrayOf("Label one", "Label two"),
            entryValues = arrayOf("One", "Two"),
            value = "One",
            onValueSelected = {},
            onDismiss = {},
        )
    }
}
