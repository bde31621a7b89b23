/*
 * Builds one composable radio-button sample laid out as two rows in a column. A remembered int
 * state drives one interactive button in each row. A fixed-state button sits beside each one, with
 * isError = false. The lambda is created once, and the internal getter returns that same instance.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import com.meltarix.portal.android.designsystem.component.toggle.NovaRadioButton

object `ComposableSingletons$NovaRadioButtonSamplesKt` {
    private var lambda_1159469348: @Composable () -> Unit = @Composable {
        // remember keeps the chosen index across recompositions. Starting at 0 makes the first
        // row's interactive button selected at first.
        val state = remember {
            mutableIntStateOf(0)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                NovaRadioButton(
                    selected = state.intValue == 0,
                    onClick = { state.intValue = 0 },
                )
                // selected is hard-coded to true and onClick does nothing, so this button shows a
                // steady selected look whatever is clicked.
                NovaRadioButton(
                    selected = true,
                    isError = false,
                    onClick = {},
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                NovaRadioButton(
                    selected = state.intValue == 1,
                    onClick = { state.intValue = 1 },
                )
                // This is the fixed unselected counterpart: selected = false and a no-op onClick.
                NovaRadioButton(
                    selected = false,
                    isError = false,
                    onClick = {},
                )
            }
        }
    }

    internal val `lambda$-1159469348`
        get() = lambda_1159469348
}
