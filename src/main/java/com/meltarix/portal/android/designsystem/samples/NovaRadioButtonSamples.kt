/*
 * Previews a group of three radio buttons in which one is selected at a time. A remembered int
 * holds the chosen value, and each button compares its own value against it. Tapping a button
 * writes its value back, which recomposes the group.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews
import com.meltarix.portal.android.designsystem.component.toggle.NovaRadioButton
import com.meltarix.portal.android.designsystem.component.text.NovaText

// region preview

@LightDarkPreview @ScreenSizePreviews
@Composable
private fun NovaRadioButtonPreview() {
    // Starts at 1, so First Option is shown selected on first render; remember keeps the choice
    // across recompositions.
    var selectedValue by remember { mutableIntStateOf(1) }
    data class RadioButtonSampleData(
        val label: String,
        val value: Int,
    )

    // Values must stay distinct, because selection is decided by value equality: two entries
    // sharing a value would both show as selected.
    val radioButtonList = listOf(
        RadioButtonSampleData(
            label = "First Option",
            value = 1,
        ),
        RadioButtonSampleData(
            label = "Second Option",
            value = 2,
        ),
        RadioButtonSampleData(
            label = "Third Option",
            value = 3,
        ),
    )
    NovaTheme(LocalNovaBrand.current) {
        /**
         * selectableGroup marks the column as one group, so accessibility services treat the
         * buttons as a single set.
         */
        Column(
            Modifier
                .padding(NovaTheme.spacing.m)
                .selectableGroup()
        ) {
            // For example, tapping Third Option sets selectedValue to 3, after which only that
            // item's comparison is true.
            radioButtonList.forEach { item ->
                NovaRadioButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    label = {
                        NovaText(text = item.label)
                    },
                    selected = selectedValue == item.value,
                    onSelectedChange = { selectedValue = item.value },
                )
            }
        }
    }
}
// endregion
