/*
 * Renders one row of a single-choice list inside a lazy list, with a radio button beside the
 * option text and the whole row clickable. Calling the instance with the item scope and an index
 * draws that row, and the same index selects both the label and the click action.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme

class ListPreferenceItem(
    val items: Array<Any>,
    val onDismiss: () -> Unit,
    val onValueSelected: (String) -> Unit,
    val entryValues: Array<String>,
    val currentIndex: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a String, or this cast throws at composition.
        val option = items[index] as String
        // Keyed on the callbacks, values and index, so the action is rebuilt only when one of them
        // changes.
        val action = remember(onDismiss, onValueSelected, entryValues, index) {
            SelectEntryAction(onDismiss, onValueSelected, entryValues, index)
        }
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = action)
                .padding(horizontal = 0.dp, vertical = 0.dp),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // A null onClick leaves only the row clickable, and with currentIndex 2 only the third
            // row shows as selected.
            RadioButton(
                selected = index == currentIndex,
                onClick = null,
                modifier = Modifier.padding(start = 12.dp, end = 8.dp),
            )

            // weight(1f) lets the label fill the width left over after the radio button.
            Text(
                text = option, modifier = Modifier
                    .weight(1f)
                    .padding(top = 14.dp, end = 24.dp, bottom = 14.dp),
                style = LooksTheme.typography.body1
            )
        }
    }
}
