/*
 * Previews the design-system date pickers: a dialog variant and two inline NovaDatePicker samples,
 * each wrapped in NovaTheme with the current LocalNovaBrand. State comes from
 * rememberDatePickerState, so a picked date survives recomposition within a preview. The inline
 * samples each remember one default dateFormatter and differ only in whether the state receives an
 * explicit SelectableDates.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview
@Composable
private fun SimpleNovaDatePickerDialogPreview() {
    NovaTheme(LocalNovaBrand.current) {
        var show by remember { mutableStateOf(true) }
        SimpleNovaDatePickerDialog(
            show = true,
            onDismissRequest = { show = false },
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long) = true
                override fun isSelectableYear(year: Int) = true
            },
            state = rememberDatePickerState(),
            onSubmit = { show = false },
            title = { Text("Select Date") },
            onNegativeClick = { show = false }
        )
    }
}

@Preview
@Composable
private fun DatePickerSamplePreview() {
    NovaTheme(LocalNovaBrand.current) {
        DatePickerSample()
    }
}

@Composable
private fun DatePickerSample() {
    val state = rememberDatePickerState()

    NovaDatePicker(
        state = state,
        dateFormatter = remember { DatePickerDefaults.dateFormatter() },
        title = { Text("Select Date") }
    )
}

@Preview
@Composable
private fun DatePickerWithDateSelectableDatesPreview() {
    NovaTheme(LocalNovaBrand.current) {
        DatePickerWithDateSelectableDatesSample()
    }
}

@Composable
private fun DatePickerWithDateSelectableDatesSample() {
    val state = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long) = true
            override fun isSelectableYear(year: Int) = true
        }
    )

    NovaDatePicker(
        state = state,
        dateFormatter = remember { DatePickerDefaults.dateFormatter() },
        title = { Text("Select Date") }
    )
}
