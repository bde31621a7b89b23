/*
 * Three Compose sample screens show the design system's date picker driven by a Material3
 * DatePickerState. Each sample creates its state with rememberDatePickerState, passes it to
 * NovaDatePicker, and reads selectedDateMillis back, so the text and buttons recompose when the
 * user picks a date. The first sample seeds an initial selection and has a button that overwrites
 * both the selection and the shown month. The second limits choices through a SelectableDates
 * object. The third places the picker inside NovaDatePickerDialog, with button enabled flags
 * derived from whether a date is selected.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.date.NovaDatePicker
import com.meltarix.portal.android.designsystem.component.date.NovaDatePickerDialog
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import kotlin.time.Clock

@Composable
internal fun TodayDatePickerSample() {
    // Epoch milliseconds in UTC used only as the starting selection; the remembered state keeps
    // the user's later choice across recompositions.
    val todayUtcMillis = 1578096000000
    val datePickerState = rememberDatePickerState(initialSelectedDateMillis = todayUtcMillis)

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        NovaDatePicker(
            datePickerState = datePickerState,
            modifier = Modifier.padding(NovaTheme.spacing.m),
        )
        // Reads state during composition so this label updates on each pick; a null selection
        // shows the fallback text instead.
        Text(
            text = "Selected date timestamp: ${datePickerState.selectedDateMillis ?: "no selection"}",
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        // Both fields are set so that the calendar pages to the month of the new selection rather
        // than keeping the previously shown month.
        NovaButton(
            onClick = {
                datePickerState.selectedDateMillis = Clock.System.now().toEpochMilliseconds()
                datePickerState.displayedMonthMillis = Clock.System.now().toEpochMilliseconds()
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Text("Set date to today")
        }
    }
}

@Composable
internal fun SelectableDatePickerSample() {
    // The picker asks these hooks for each day and year it offers, disabling any for which they
    // return false.
    val datePickerState = rememberDatePickerState(
        selectableDates = object : SelectableDates {
            // Blocks selection of weekends: Sunday and Saturday
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Compute the corresponding day-of-week in UTC.
                val dayOfWeek = Instant.ofEpochMilli(utcTimeMillis)
                    .atZone(ZoneId.of("UTC"))
                    .toLocalDate()
                    .dayOfWeek
                // For example, timestamp 0 falls on a Thursday in UTC and is selectable, while any
                // Saturday or Sunday is rejected.
                return dayOfWeek != DayOfWeek.SUNDAY && dayOfWeek != DayOfWeek.SATURDAY
            }

            // Blocks 2025 and before.
            override fun isSelectableYear(year: Int): Boolean {
                return year > 2025
            }
        },
    )

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
        horizontalAlignment = Alignment.Start,
    ) {
        NovaDatePicker(
            datePickerState = datePickerState,
        )
        Text(
            text = "Selected date timestamp: ${datePickerState.selectedDateMillis ?: "no selection"}",
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

@Composable
internal fun DatePickerDialogSample() {
    val datePickerState = rememberDatePickerState()
    // derivedStateOf changes its value only when the selection flips between null and non-null,
    // not on every new date, so the button recomposes less often.
    val confirmEnabled = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }
    val showClearButton = remember { derivedStateOf { datePickerState.selectedDateMillis != null } }

    NovaDatePickerDialog(
        onDismissRequest = { },
        confirmButton = {
            NovaTextButton(
                onClick = { },
                enabled = confirmEnabled.value,
            ) {
                Text("OK")
            }
        },
        clearDateButton = {
            NovaTextButton(
                onClick = {
                    datePickerState.selectedDateMillis = null
                },
                enabled = showClearButton.value,
            ) {
                Text("Clear")
            }
        },
        dismissButton = {
            NovaTextButton(
                onClick = {},
            ) {
                Text("Cancel")
            }
        },
    ) {
        // Scrolling lets the picker fit when the dialog is shorter than its content.
        NovaDatePicker(
            datePickerState = datePickerState,
            modifier = Modifier.verticalScroll(rememberScrollState()),
        )
    }
}
